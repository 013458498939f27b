// Stand-in for the maker's CSS parser: the base of every CSS property value.
package css_parser;

import java.util.List;

import org.w3c.css.sac.LexicalUnit;

/**
 * One CSS property value. Subclasses need a no-arg constructor: the parser creates one instance
 * per declaration and fills it from the declaration's lexical units.
 */
public abstract class DefaultPropertyCSS {

	/**
	 * Reads the value; separating commas are already removed from the list.
	 */
	public abstract void parseLexicalUnits(List<LexicalUnit> units);

}
