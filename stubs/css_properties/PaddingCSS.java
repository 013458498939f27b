// Stand-in for the maker's CSS properties: the "padding" value.
package css_properties;

import css_parser.DefaultPropertyCSS;
import css_properties.primitives.LengthPrimitiveCSS;

import java.util.List;

import org.w3c.css.sac.LexicalUnit;

/**
 * The padding shorthand with one to four lengths, in the CSS order top, right, bottom, left.
 */
public class PaddingCSS extends DefaultPropertyCSS {

	private final Side[] sides = { new Side(), new Side(), new Side(), new Side() };

	/**
	 * One side of the padding.
	 */
	public static class Side {

		private final LengthPrimitiveCSS length = new LengthPrimitiveCSS();

		public LengthPrimitiveCSS getLength() {
			return length;
		}

	}

	/**
	 * 1 value: all sides; 2: vertical, horizontal; 3: top, horizontal, bottom; 4: each side.
	 */
	@Override
	public void parseLexicalUnits(List<LexicalUnit> units) {
		int n = Math.min(units.size(), 4);
		int[][] source = { { 0, 0, 0, 0 }, { 0, 1, 0, 1 }, { 0, 1, 2, 1 }, { 0, 1, 2, 3 } };
		for (int i = 0; i < 4; i++)
			sides[i].length.parseLexicalUnit(units.get(source[n - 1][i]));
	}

	public Side getPadding_top() {
		return sides[0];
	}

	public Side getPadding_right() {
		return sides[1];
	}

	public Side getPadding_bottom() {
		return sides[2];
	}

	public Side getPadding_left() {
		return sides[3];
	}

}
