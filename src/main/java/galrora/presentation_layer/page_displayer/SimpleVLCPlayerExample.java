/*
 * A JPanel subclass that declares no members of its own.
 */
package galrora.presentation_layer.page_displayer;

import javax.swing.JPanel;

public class SimpleVLCPlayerExample  extends JPanel {
}
