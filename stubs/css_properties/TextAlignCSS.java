// Stand-in for the maker's CSS properties: the "text-align" value.
package css_properties;

import css_parser.DefaultPropertyCSS;

import java.util.List;
import java.util.Locale;

import org.w3c.css.sac.LexicalUnit;

public class TextAlignCSS extends DefaultPropertyCSS {

	public enum EnTextAlign {
		LEFT, RIGHT, CENTER, JUSTIFY
	}

	private EnTextAlign textAlignValue = EnTextAlign.LEFT;

	/**
	 * One keyword: left, right, center or justify.
	 */
	@Override
	public void parseLexicalUnits(List<LexicalUnit> units) {
		textAlignValue = EnTextAlign.valueOf(units.get(0).getStringValue().toUpperCase(Locale.ROOT));
	}

	public EnTextAlign getTextAlignValue() {
		return textAlignValue;
	}

}
