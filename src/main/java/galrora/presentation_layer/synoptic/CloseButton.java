/*
 * A JButton that paints no background, content area, focus ring or border, so only its icon or
 * text shows.
 */
package galrora.presentation_layer.synoptic;

import javax.swing.JButton;

public class CloseButton extends JButton {

	public CloseButton() {
		super();
		super.setOpaque(false);
		super.setContentAreaFilled(false);
		super.setFocusPainted(false);
		super.setBorderPainted(false);
	}
	
	public static void main(String args[]) {
	}
}
