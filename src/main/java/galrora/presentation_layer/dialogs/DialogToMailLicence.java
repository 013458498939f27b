/*
 * Non-modal window with no owner that shows a header in its banner and a block of text in a
 * bordered pane, with only a Close button. It displays itself at the end of its constructor, and
 * every dismissal callback simply disposes it.
 */
package galrora.presentation_layer.dialogs;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class DialogToMailLicence extends JDialogPaneBox {

    public DialogToMailLicence(String header, String text) {
        super(null, "Query licence", false /* not modal*/);
        //The cartouche
        setCartouchContent(header);

        //the renderer
        JTextPane textPane = new JTextPane();
        textPane.setText(text);
        Border border = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(5, 5, 5, 5));
        textPane.setBorder(border);

        //The panel
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        panel.add(textPane);

        //set the panel
        setContentPanel(panel);
        setHelpEnabled(false);
        // With the validation button hidden, the relabelled cancel button is the only way out
        // besides the window frame.
        setValidationButtonRendered(false);
        getCancelButton().setText("Close");
        setSize(800, 500);
        // Called last so the banner, content and size are all set before the window appears.
        setVisible(true);
    }

    public void annulationPerformed(JDialogPanelEvent event) {
        dispose();
    }

    public void cancellationPerformed(JDialogPanelEvent event) {
        dispose();
    }

    public void helpPerformed(JDialogPanelEvent event) {
    }

    public void pageDisplayed(JDialogPanelEvent event) {
    }

    public void validationPerformed(JDialogPanelEvent event) {
        dispose();
    }
}
