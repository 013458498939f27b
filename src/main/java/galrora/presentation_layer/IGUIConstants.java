/*
 * Defines three constant AWT colors, given as RGB triples, that implementing or importing classes
 * share.
 */
package galrora.presentation_layer;

import java.awt.Color;

public interface IGUIConstants {

	public final Color COLOR_SELECTED = new Color(252, 183, 184);
	public final Color COLOR_ON_SELECTION_PATH = new Color(255, 233, 233);

	/**
	 * Background for tabed out of focus
	 */
	public final Color COLOR_TABED_OFF = new Color(251, 249, 242);

}
