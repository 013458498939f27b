/*
 * A `JXPanel` that holds a 12-point font and a text string, which defaults to the version label.
 * The constructor replaces that default, and `setText` stores a new string and requests a repaint.
 */
package galrora.presentation_layer;

import galrora.Launcher;

import java.awt.Font;
import java.awt.Graphics;

import org.jdesktop.swingx.JXPanel;

public class RootPaneBackground extends JXPanel {
	Font font = new Font("Arial",Font.PLAIN,12);
	String text = "Version: " + Launcher.VERSION;
	
	public RootPaneBackground(String text) {
		this.text = text; 
	}
	
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	public void setText(String text) {
		this.text = text; 
		repaint();
	}

}
