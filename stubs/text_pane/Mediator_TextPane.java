// Stand-in for the maker's text pane library: the multi-line companion of Mediator_TextField.
package text_pane;

import javax.swing.JTextPane;

/**
 * Text pane used for multi-line item values; the callers only use the JTextPane API.
 */
public class Mediator_TextPane extends JTextPane {
}
