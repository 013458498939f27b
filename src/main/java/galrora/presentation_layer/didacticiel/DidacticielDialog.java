/*
 * Frame that steps through a fixed sequence of HTML help pages with back, next and close buttons.
 * Each entry in dialogs pairs a title with a page file, and only the file is used for display.
 * pageIndex tracks the current entry: the buttons move it by one, displayPage loads the matching
 * page into the editor pane, and enabledButtons disables back at the first page and next at the
 * last. This keeps pageIndex within the table's bounds.
 */
package galrora.presentation_layer.didacticiel;

import dialog.ButtonBar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;

/**
 * <p/>
 * Description: Template pour les dialogs d'aide </p>
 */
public class DidacticielDialog extends JFrame implements ActionListener {

//-----------------------------variables----------------------------------

    public JEditorPane textPane = new JEditorPane();
    /**
     * Navigation buttons, all wired to actionPerformed.
     */
    public JButton next;
    public JButton back;
    public JButton close;
    /**
     * Index into dialogs of the page on screen. The button states keep it between 0 and
     * dialogs.length - 1.
     */
    private int pageIndex = 0;
    /**
     * les différents dialogs d'aide
     */
    public String[][] dialogs = {
            {"Introduction", "introduction.html"},
            {"Cr\u00e9\u00e9er un cahier", "createfolder.html"},
            {"Cr\u00e9\u00e9er un cahier suite", "createfolder2.html"},
            {"Ajouter une page", "addpage.html"},
            {"Ajouter une page", "addpage2.html"},
            {"Naviguer de date en date", "navigatefromdate.html"},
            {"Ajouter de l'information", "addinginformation.html"},
            {"D\u00e9clarer une probl\u00e9matique", "declaringproblem.html"},
            {"D\u00e9clarer une exp\u00e9rience", "declaringexperiment.html"},
            {"Les informations relatives aux manipulations", "manipulations.html"},
            {"Cr\u00e9er un fichier de formulaires", "createformsfile.html"},
            {"Cr\u00e9er un formulaire", "createform.html"},
            {"Sauvegarder un fichier de formulaire", "savingform.html"},
            {"D\u00e9clarer une manipulation", "declaringmanipulation.html"},
            {"Clore une exp\u00e9rience avec un r\u00e9sultat", "addingresult.html"},
            {"Clore une probl\u00e9matique par une conclusion", "addingconclusion.html"},
            {"Sauvegarder le cahier", "savingfolder.html"},
            {"Associer une pi\u00e8ce jointe \u00e0 une information", "addingjoinedfile.html"},
            {"Drag & Drop", "dnd.html"},
            {"Printing process", "printing.html"},
            {"Tips", "tips.html"},
    };

//-----------------------------constructor---------------------------------

    public DidacticielDialog() {
        setTitle("Didacticiel");
        getContentPane().add(textPane);

        ButtonBar buttonBar = new ButtonBar();
        back = new JButton("< back");
        next = new JButton("next >");
        close = new JButton("close");
        next.addActionListener(this);
        back.addActionListener(this);
        close.addActionListener(this);
        buttonBar.addButton(back);
        buttonBar.addButton(next);
        buttonBar.addButton(close);
        getContentPane().add(buttonBar, BorderLayout.SOUTH);
        //set initial page to be displayed
        displayPage(dialogs[0][1]);
        setSize(400, 500);
        setLocationRelativeTo(null);
        // Needed at startup so that back is disabled on the first page.
        enabledButtons();
    }

//-----------------------------design GUI---------------------------------

    public void designGUI() {
    }


//-----------------------------set the dialog currend page---------------------------------
    /*
     * display the given help page
     */

    public void displayPage(String filePath) {
        // The file name is resolved as a resource relative to this class's package, so the HTML
        // pages must sit beside the class.
        URL url = this.getClass().getResource(filePath);
        try {
            // A failure to load is printed and the previous page stays shown, while pageIndex has
            // already moved.
            textPane.setPage(url);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public void displayPage(int pageIndex) {
        String filePath = dialogs[pageIndex][1];
        displayPage(filePath);
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == next) {
            // The index changes before the page is loaded and the buttons are refreshed, so going
            // from page 19 gives index 20, loads tips.html and disables next.
            pageIndex++;
            displayPage(pageIndex);
            enabledButtons();
        } if (source == back) {
            pageIndex--;
            displayPage(pageIndex);
            enabledButtons();
        }
        if (source == close) {
            dispose();
        }
    }

//-------------------------enable the navigation buttons-----------------------------

    public void enabledButtons() {
        // Both buttons are enabled first and then switched off at the ends, so leaving an end
        // re-enables the button that was disabled there.
        back.setEnabled(true);
        next.setEnabled(true);
        if (pageIndex == 0) {
            back.setEnabled(false);
        }
        // With 21 entries this disables next at index 20, which stops actionPerformed from
        // stepping past the table.
        if (pageIndex == dialogs.length - 1) {
            next.setEnabled(false);
        }
    }
   
}
