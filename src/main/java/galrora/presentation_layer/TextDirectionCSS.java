package galrora.presentation_layer;

import css_parser.DefaultPropertyCSS;

import java.util.List;

import org.w3c.css.sac.LexicalUnit;

/**
 * CSS property "text-direction": "horizontal" (the default) or "vertical". The value is handed
 * to MultiTextPane.setTextDirection as HORIZONTAL or VERTICAL.
 */
public class TextDirectionCSS extends DefaultPropertyCSS {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int direction = HORIZONTAL;

	public void parseLexicalUnits(List<LexicalUnit> units) {
		String keyword = units.get(0).getStringValue().toLowerCase();
		if (keyword.equals("horizontal")) {
			direction = HORIZONTAL;
		} else if (keyword.equals("vertical")) {
			direction = VERTICAL;
		} else {
			throw new IllegalArgumentException("text-direction: unknown keyword " + keyword);
		}
	}

	public int getDirection() {
		return direction;
	}

}
