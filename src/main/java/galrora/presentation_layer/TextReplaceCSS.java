/*
 * Reads the first two lexical units as strings: the text to replace and its replacement. A list
 * with fewer than two units throws on `get(1)`.
 */
package galrora.presentation_layer;

import css_parser.DefaultPropertyCSS;

import java.util.List;

import org.w3c.css.sac.LexicalUnit;

public class TextReplaceCSS extends DefaultPropertyCSS {

	String toBeReplaced = "";
	String replaceWith = "";
	
	public void parseLexicalUnits(List<LexicalUnit> list) {
		LexicalUnit unit = list.get(0);
		this.toBeReplaced = unit.getStringValue();
		unit = list.get(1);
		this.replaceWith = unit.getStringValue();		
	}
	
}
