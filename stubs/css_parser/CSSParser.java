// Stand-in for the maker's CSS parser: reads a style sheet file with the SAC parser of cssparser.
package css_parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.css.sac.AttributeCondition;
import org.w3c.css.sac.CombinatorCondition;
import org.w3c.css.sac.Condition;
import org.w3c.css.sac.ConditionalSelector;
import org.w3c.css.sac.ElementSelector;
import org.w3c.css.sac.InputSource;
import org.w3c.css.sac.LexicalUnit;
import org.w3c.css.sac.Locator;
import org.w3c.css.sac.Parser;
import org.w3c.css.sac.Selector;
import org.w3c.css.sac.SelectorList;

import com.steadystate.css.parser.HandlerBase;
import com.steadystate.css.parser.SACParserCSS21;

/**
 * Parses a CSS file into a {@link StyleSheetCSS}. Each declaration becomes an instance of the
 * class registered in {@link PropertyCSSFactory} for its name; unknown properties and
 * selectors with combinators ("a b", "a > b") are reported and skipped.
 */
public class CSSParser {

	/**
	 * A missing or unreadable file is reported and gives an empty sheet.
	 */
	public static StyleSheetCSS parseCSSFile(File f) {
		StyleSheetCSS css = new StyleSheetCSS();
		try (Reader reader = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
			InputSource source = new InputSource(reader);
			source.setURI(f.toURI().toString());
			Parser parser = new SACParserCSS21();
			Handler handler = new Handler(css, f.getName());
			parser.setDocumentHandler(handler);
			parser.setErrorHandler(handler);
			parser.parseStyleSheet(source);
		} catch (IOException | RuntimeException e) {
			System.err.println("Style sheet " + f + " not loaded: " + e);
			return new StyleSheetCSS();
		}
		return css;
	}

	/**
	 * Collects the rules of one sheet from the SAC events.
	 */
	private static class Handler extends HandlerBase {

		private final StyleSheetCSS css;
		private final String fileName;
		private List<StyleSheetCSS.Rule> current = new ArrayList<StyleSheetCSS.Rule>();

		Handler(StyleSheetCSS css, String fileName) {
			this.css = css;
			this.fileName = fileName;
		}

		@Override
		public void startSelector(SelectorList selectors, Locator locator) {
			current = new ArrayList<StyleSheetCSS.Rule>();
			for (int i = 0; i < selectors.getLength(); i++) {
				StyleSheetCSS.Rule rule = new StyleSheetCSS.Rule();
				StringBuilder text = new StringBuilder();
				if (readSelector(selectors.item(i), rule, text)) {
					rule.selectorText = text.toString();
					current.add(rule);
				} else {
					System.err.println(fileName + ": selector not supported, ignored: " + selectors.item(i));
				}
			}
		}

		@Override
		public void endSelector(SelectorList selectors) {
			css.getRules().addAll(current);
			current = new ArrayList<StyleSheetCSS.Rule>();
		}

		@Override
		public void property(String name, LexicalUnit value, boolean important, Locator locator) {
			if (current.isEmpty())
				return;
			name = name.toLowerCase(Locale.ROOT);
			List<LexicalUnit> units = new ArrayList<LexicalUnit>();
			for (LexicalUnit u = value; u != null; u = u.getNextLexicalUnit()) {
				if (u.getLexicalUnitType() != LexicalUnit.SAC_OPERATOR_COMMA)
					units.add(u);
			}
			try {
				DefaultPropertyCSS property = PropertyCSSFactory.createProperty(name, units);
				if (property == null) {
					System.err.println(fileName + ": unknown property ignored: " + name);
					return;
				}
				for (StyleSheetCSS.Rule rule : current)
					rule.properties.put(name, property);
			} catch (Exception e) {
				System.err.println(fileName + ": bad value for " + name + " ignored: " + e);
			}
		}

		/**
		 * Fills the rule from a simple selector; false for anything else.
		 */
		private boolean readSelector(Selector s, StyleSheetCSS.Rule rule, StringBuilder text) {
			if (s.getSelectorType() == Selector.SAC_ELEMENT_NODE_SELECTOR) {
				String name = ((ElementSelector) s).getLocalName();
				if (name != null && !name.equals("*"))
					rule.element = name;
				text.append(rule.element == null ? "*" : rule.element);
				return true;
			}
			if (s.getSelectorType() == Selector.SAC_CONDITIONAL_SELECTOR) {
				ConditionalSelector cs = (ConditionalSelector) s;
				return readSelector(cs.getSimpleSelector(), rule, text)
						&& readCondition(cs.getCondition(), rule, text);
			}
			return false;
		}

		private boolean readCondition(Condition c, StyleSheetCSS.Rule rule, StringBuilder text) {
			switch (c.getConditionType()) {
			case Condition.SAC_AND_CONDITION:
				CombinatorCondition and = (CombinatorCondition) c;
				return readCondition(and.getFirstCondition(), rule, text)
						&& readCondition(and.getSecondCondition(), rule, text);
			case Condition.SAC_CLASS_CONDITION:
				rule.classes.add(((AttributeCondition) c).getValue());
				text.append('.').append(((AttributeCondition) c).getValue());
				return true;
			case Condition.SAC_ID_CONDITION:
				rule.id = ((AttributeCondition) c).getValue();
				text.append('#').append(rule.id);
				return true;
			case Condition.SAC_ATTRIBUTE_CONDITION:
				AttributeCondition ac = (AttributeCondition) c;
				rule.attributes.put(ac.getLocalName(), ac.getValue());
				text.append('[').append(ac.getLocalName());
				if (ac.getValue() != null)
					text.append("=\"").append(ac.getValue()).append('"');
				text.append(']');
				return true;
			case Condition.SAC_PSEUDO_CLASS_CONDITION:
				rule.pseudoClass = ((AttributeCondition) c).getValue();
				text.append(':').append(rule.pseudoClass);
				return true;
			default:
				return false;
			}
		}

	}

}
