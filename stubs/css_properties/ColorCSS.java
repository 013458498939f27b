// Stand-in for the maker's CSS properties: the "color" (foreground) value.
package css_properties;

import css_parser.DefaultPropertyCSS;
import css_properties.primitives.ColorPrimitiveCSS;

import java.awt.Color;
import java.util.List;

import org.w3c.css.sac.LexicalUnit;

public class ColorCSS extends DefaultPropertyCSS {

	private final ColorPrimitiveCSS color = new ColorPrimitiveCSS();

	@Override
	public void parseLexicalUnits(List<LexicalUnit> units) {
		color.parseLexicalUnits(units);
	}

	public Color getColor() {
		return color.getColor();
	}

}
