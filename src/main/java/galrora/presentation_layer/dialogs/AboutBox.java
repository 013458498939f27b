package galrora.presentation_layer.dialogs;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.framework.text.MsgManager;

import border.SeparatorBorder;

import dialog.ButtonBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import policy.KeyGenFrame;

public class AboutBox extends JDialog implements 
		ActionListener, MouseListener{
	JButton okButton;

	public AboutBox(Frame owner) {
	    super(owner, MsgManager.getInstance().getLabel("About"), true);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(true);
		panel.setBackground(Color.WHITE);
		panel.setBorder(new SeparatorBorder(SwingConstants.BOTTOM));
		URL url = getClass().getResource("images/archeTOMLogo.jpg");
	    new ImageIcon(url);
		JLabel label = new JLabel();
		label.putClientProperty("id", "imageAboutDialog");
		panel.add(label);
		 String message  = "Version: "+ Launcher.VERSION;
		panel.add(new JLabel(" "+I18nManager.getInstance().getLabel("about.copyright")+"                        "+message), 
				BorderLayout.SOUTH);

		// Mouse events are only received on the panel itself, not on the button bar below it.
		panel.addMouseListener(this);
        getContentPane().add(panel);
        getContentPane().add(getButtonBar(), BorderLayout.SOUTH);
	}
	
	public JPanel getButtonBar() {
		ButtonBar bar = new ButtonBar();
		// The OK button is the only component that registers this dialog as its action listener,
		// so any action disposes the dialog.
		bar.addButton(okButton = new JButton(MsgManager.getInstance().getLabel("OK")));
		okButton.addActionListener(this);
		return bar;
	}
	
	public void actionPerformed (ActionEvent e) {
	  e.getSource();
	  dispose();
	}
	
	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2) {
			String  password = JOptionPane.showInputDialog("Scaffholding password ?");
			// Cancelling the input box returns null, which ends the handling before any comparison
			// is made.
			if (password == null) {
				return;
			}
			if (password.equalsIgnoreCase("scaffholding")) {
				Launcher.getInstance().setOnScaffholding(true);
			}
			if (password.equalsIgnoreCase("code")) {
				KeyGenFrame keyGenFrame = new KeyGenFrame(Launcher.policyNumber+"");
				keyGenFrame.setSize(new Dimension(400,200));
				keyGenFrame.setVisible(true);
			}
		}
	}

	public void mouseEntered(MouseEvent event) { }
	public void mouseExited(MouseEvent event) { }
 
	public void mousePressed(MouseEvent event) { }
	public void mouseReleased(MouseEvent event) { }
 
}
