// Stand-in for the maker's licence key generator window: says that key generation is not available.
package policy;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Key generator tool window. No key can be generated with this stand-in. */
public class KeyGenFrame extends JFrame {

	public KeyGenFrame(String softwareID) {
		super("Key generator - software ID " + softwareID);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add(new JLabel("Key generation is not available here.", SwingConstants.CENTER),
				BorderLayout.CENTER);
	}
}
