/*
 * Turns each CSS lexical unit into a length and stores it as a rounded integer in `listBreakSize`.
 * The same `LengthPrimitiveCSS` object is reused to parse every unit, so after parsing it holds
 * the last value read.
 */
package galrora.presentation_layer;

import css_parser.DefaultPropertyCSS;

import css_properties.primitives.LengthPrimitiveCSS;

import java.util.ArrayList;
import java.util.List;

import org.w3c.css.sac.LexicalUnit;

public class TextBreakCSS extends DefaultPropertyCSS{

	private ArrayList<Integer> listBreakSize = new ArrayList<Integer>();
	private LengthPrimitiveCSS length = new LengthPrimitiveCSS();
	
	public LengthPrimitiveCSS getLength() {
		return length;
	}
	public void setLength(LengthPrimitiveCSS length) {
		this.length = length;
	}
	
	public void parseLexicalUnits(List<LexicalUnit> units) {
		for(int i=0;i < units.size();i++){
			length.parseLexicalUnit(units.get(i));
			// `Math.round` on a float gives an int, rounding halves up, so 2.5 becomes 3. Values
			// are appended, so a second call adds to the list rather than replacing it.
			listBreakSize.add(Math.round(length.getLength().floatValue()));
		}
	}
	
	public ArrayList<Integer> getListBreakSize() {
		return listBreakSize;
	}
	
	public void setListBreakSize(ArrayList<Integer> listBreakSize) {
		this.listBreakSize = listBreakSize;
	}
	
	
	
}
