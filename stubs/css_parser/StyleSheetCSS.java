// Stand-in for the maker's CSS parser: a parsed style sheet, as an ordered list of rules.
package css_parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * The rules of one style sheet in file order. A selector list ("a, b") gives one rule per
 * selector.
 */
public class StyleSheetCSS {

	private final List<Rule> rules = new ArrayList<Rule>();

	public List<Rule> getRules() {
		return rules;
	}

	/**
	 * One simple selector (type, classes, id, attribute tests and one pseudo-class) with its
	 * properties. Components are matched by their simple class name and their "class" and "id"
	 * client properties; any other attribute is read as a client property.
	 */
	public static class Rule {

		String element;
		String id;
		List<String> classes = new ArrayList<String>();
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		String pseudoClass = "";
		String selectorText;
		Map<String, DefaultPropertyCSS> properties = new LinkedHashMap<String, DefaultPropertyCSS>();

		/**
		 * The selector as "*.cls#id[name=\"value\"]:pseudo", without spaces.
		 */
		public String getSelectorText() {
			return selectorText;
		}

		/**
		 * "" when the selector has no pseudo-class.
		 */
		public String getPseudoClass() {
			return pseudoClass;
		}

		public Map<String, DefaultPropertyCSS> getProperties() {
			return properties;
		}

		/**
		 * 100 per id, 10 per class, attribute or pseudo-class, 1 for a type.
		 */
		public int getSpecificity() {
			return (id != null ? 100 : 0)
					+ 10 * (classes.size() + attributes.size() + (pseudoClass.length() > 0 ? 1 : 0))
					+ (element != null ? 1 : 0);
		}

		/**
		 * Whether the selector, pseudo-class aside, matches the component.
		 */
		public boolean matches(JComponent c) {
			if (element != null && !element.equals(c.getClass().getSimpleName()))
				return false;
			if (id != null && !id.equals(property(c, "id")))
				return false;
			if (!classes.isEmpty()) {
				String value = property(c, "class");
				if (value == null)
					return false;
				List<String> names = List.of(value.trim().split("\\s+"));
				if (!names.containsAll(classes))
					return false;
			}
			for (Map.Entry<String, String> e : attributes.entrySet()) {
				String value = property(c, e.getKey());
				if (value == null || (e.getValue() != null && !e.getValue().equals(value)))
					return false;
			}
			return true;
		}

		private static String property(JComponent c, String name) {
			Object value = c.getClientProperty(name);
			return value == null ? null : String.valueOf(value);
		}

	}

}
