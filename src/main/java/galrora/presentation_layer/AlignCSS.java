package galrora.presentation_layer;

import css_parser.DefaultPropertyCSS;

import java.util.List;

import org.w3c.css.sac.LexicalUnit;

/**
 * CSS property "align": where the text block sits in its cell. It takes a vertical keyword
 * (top, middle, bottom) and a horizontal keyword (left, middle, right) in any order, for example
 * "align: top left" or "align: left middle". An axis that is not given stays MIDDLE, so "middle"
 * only needs to be accepted.
 */
public class AlignCSS extends DefaultPropertyCSS {

	public enum VerticalAlign {
		TOP, MIDDLE, BOTTOM
	}

	public enum HorizontalAlign {
		LEFT, MIDDLE, RIGHT
	}

	private VerticalAlign verticalAlign = VerticalAlign.MIDDLE;
	private HorizontalAlign horizontalAlign = HorizontalAlign.MIDDLE;

	public void parseLexicalUnits(List<LexicalUnit> units) {
		for (int i = 0; i < units.size(); i++) {
			String keyword = units.get(i).getStringValue().toLowerCase();
			if (keyword.equals("top") || keyword.equals("bottom")) {
				verticalAlign = VerticalAlign.valueOf(keyword.toUpperCase());
			} else if (keyword.equals("left") || keyword.equals("right")) {
				horizontalAlign = HorizontalAlign.valueOf(keyword.toUpperCase());
			} else if (!keyword.equals("middle")) {
				throw new IllegalArgumentException("align: unknown keyword " + keyword);
			}
		}
	}

	public VerticalAlign getVerticalAlign() {
		return verticalAlign;
	}

	public HorizontalAlign getHorizontalAlign() {
		return horizontalAlign;
	}

}
