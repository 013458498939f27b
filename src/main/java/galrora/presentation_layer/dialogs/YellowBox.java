/*
 * Modal, non-resizable yellow note that shows a read-only message above an OK button. It centers
 * itself on the screen and becomes visible inside its own constructor. Because the dialog is
 * modal, the constructor returns only after OK disposes it.
 */
package galrora.presentation_layer.dialogs;

import galrora.framework.text.MsgManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * La class <code>YellowBox</code> génère une fenêtre sur le model du postit.
 */

public class YellowBox extends JDialog implements ActionListener {

    /**
     * Le bouton valider
     */
    JButton okButton;
    /**
     * la couleur du fond
     */
    Color colorFond = new Color(255, 255, 148);

    /**
     * constructeur de la classe.
     *
     * @param message message à afficher dans le postit
     * @param parent le frame parent
     */
    public YellowBox(String message, JFrame parent) {
        super(parent, true);
        JTextArea texteArea = new JTextArea();
        texteArea.setText(message);
        // Only a maximum size is set here, so the FlowLayout may still give the area its preferred
        // size for a long message.
        texteArea.setMaximumSize(new Dimension(400, 400));
        texteArea.setEditable(false);
        getContentPane().setLayout(new BorderLayout());

        JPanel panelText = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panelText.add(texteArea);
        panelText.setBackground(colorFond);
        panelText.setOpaque(true);
        getContentPane().add(panelText);

        setSize(400, 200);
        setResizable(false);

        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the 400x200 size set above, so this must follow setSize; a 1920x1080 screen gives x
        // = (1920 - 400) / 2 = 760 and y = (1080 - 200) / 2 = 440.
        int x = (screenDim.width - getWidth()) / 2;
        int y = (screenDim.height - getHeight()) / 2;
        // The content pane is plain yellow, while the panels and text area use the paler colorFond
        // over it.
        getContentPane().setBackground(Color.YELLOW);
        texteArea.setBackground(colorFond);
        setLocation(x, y);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panel.add(okButton = new JButton(MsgManager.getInstance().getLabel("OK")));
        panel.setBackground(colorFond);
        panel.setOpaque(true);
        okButton.addActionListener(this);
        okButton.setBackground(Color.WHITE);
        getContentPane().add(panel, BorderLayout.SOUTH);
        // Being modal, this call blocks until actionPerformed disposes the dialog.
        setVisible(true);
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == okButton) {
            dispose();
        }
    }
}
