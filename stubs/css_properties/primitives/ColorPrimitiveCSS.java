// Stand-in for the maker's CSS properties: a colour value.
package css_properties.primitives;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.css.sac.LexicalUnit;

/**
 * A colour written as rgb(r, g, b) (numbers or percentages), #rgb / #rrggbb (the parser turns
 * these into rgb()) or one of the sixteen basic CSS colour names.
 */
public class ColorPrimitiveCSS {

	private static final Map<String, Color> NAMES = new HashMap<String, Color>();

	static {
		String[] names = { "black", "silver", "gray", "white", "maroon", "red", "purple", "fuchsia",
				"green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua" };
		int[] rgb = { 0x000000, 0xC0C0C0, 0x808080, 0xFFFFFF, 0x800000, 0xFF0000, 0x800080, 0xFF00FF,
				0x008000, 0x00FF00, 0x808000, 0xFFFF00, 0x000080, 0x0000FF, 0x008080, 0x00FFFF };
		for (int i = 0; i < names.length; i++)
			NAMES.put(names[i], new Color(rgb[i]));
	}

	private Color color = Color.BLACK;

	public ColorPrimitiveCSS() {
	}

	/**
	 * Reads the first unit of the list.
	 */
	public void parseLexicalUnits(List<LexicalUnit> units) {
		LexicalUnit unit = units.get(0);
		if (unit.getLexicalUnitType() == LexicalUnit.SAC_RGBCOLOR) {
			int[] c = new int[3];
			int n = 0;
			for (LexicalUnit p = unit.getParameters(); p != null && n < 3; p = p.getNextLexicalUnit()) {
				if (p.getLexicalUnitType() == LexicalUnit.SAC_INTEGER)
					c[n++] = p.getIntegerValue();
				else if (p.getLexicalUnitType() == LexicalUnit.SAC_PERCENTAGE)
					c[n++] = Math.round(p.getFloatValue() * 2.55f);
				else if (p.getLexicalUnitType() == LexicalUnit.SAC_REAL)
					c[n++] = Math.round(p.getFloatValue());
			}
			color = new Color(clamp(c[0]), clamp(c[1]), clamp(c[2]));
			return;
		}
		if (unit.getLexicalUnitType() == LexicalUnit.SAC_IDENT) {
			Color named = NAMES.get(unit.getStringValue().toLowerCase(Locale.ROOT));
			if (named != null) {
				color = named;
				return;
			}
		}
		throw new IllegalArgumentException("not a colour: " + unit);
	}

	private static int clamp(int v) {
		return Math.max(0, Math.min(255, v));
	}

	public Color getColor() {
		return color;
	}

}
