// Stand-in for the maker's widget library: a mouse listener that ignores every event.
package widget;

import java.awt.event.MouseAdapter;

/** Does nothing; attaching it makes a transparent layer catch the clicks that fall on it. */
public class MouseEventRubish extends MouseAdapter {
}
