// Stand-in for the maker's CSS parser: the registry of property classes by CSS name.
package css_parser;

import css_properties.BackgroundColorCSS;
import css_properties.ColorCSS;
import css_properties.PaddingCSS;
import css_properties.TextAlignCSS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.css.sac.LexicalUnit;

/**
 * Maps a CSS property name to the class holding its value. The name is derived from the class
 * name: TextBreakCSS gives "text-break", AlignCSS gives "align".
 */
public class PropertyCSSFactory {

	private static final Map<String, Class<? extends DefaultPropertyCSS>> classes = new HashMap<String, Class<? extends DefaultPropertyCSS>>();

	static {
		addDefaultPropertyCSS(BackgroundColorCSS.class);
		addDefaultPropertyCSS(ColorCSS.class);
		addDefaultPropertyCSS(PaddingCSS.class);
		addDefaultPropertyCSS(TextAlignCSS.class);
	}

	public static void addDefaultPropertyCSS(Class<? extends DefaultPropertyCSS> c) {
		classes.put(propertyName(c), c);
	}

	/**
	 * "BackgroundGradientCSS" becomes "background-gradient".
	 */
	static String propertyName(Class<?> c) {
		String name = c.getSimpleName();
		if (name.endsWith("CSS"))
			name = name.substring(0, name.length() - 3);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (Character.isUpperCase(ch) && i > 0)
				sb.append('-');
			sb.append(Character.toLowerCase(ch));
		}
		return sb.toString();
	}

	/**
	 * A new value of the class registered for name, filled from units; null if no class is
	 * registered for that name.
	 */
	static DefaultPropertyCSS createProperty(String name, List<LexicalUnit> units) throws Exception {
		Class<? extends DefaultPropertyCSS> c = classes.get(name);
		if (c == null)
			return null;
		DefaultPropertyCSS property = c.getDeclaredConstructor().newInstance();
		property.parseLexicalUnits(units);
		return property;
	}

}
