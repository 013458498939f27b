// Stand-in for the maker's CSS properties: a length value (number and unit).
package css_properties.primitives;

import java.util.List;

import org.w3c.css.sac.LexicalUnit;

/**
 * A number with its unit text: "px", "%", "em", ... or "" for a bare number.
 */
public class LengthPrimitiveCSS {

	private Float length = Float.valueOf(0);
	private String unit = "";

	public LengthPrimitiveCSS() {
	}

	/**
	 * Reads the first unit of the list.
	 */
	public void parseLexicalUnits(List<LexicalUnit> units) {
		parseLexicalUnit(units.get(0));
	}

	/**
	 * Overwrites the value read last.
	 */
	public void parseLexicalUnit(LexicalUnit unit) {
		switch (unit.getLexicalUnitType()) {
		case LexicalUnit.SAC_INTEGER:
			this.length = Float.valueOf(unit.getIntegerValue());
			this.unit = "";
			break;
		case LexicalUnit.SAC_REAL:
			this.length = Float.valueOf(unit.getFloatValue());
			this.unit = "";
			break;
		case LexicalUnit.SAC_PIXEL:
		case LexicalUnit.SAC_PERCENTAGE:
		case LexicalUnit.SAC_EM:
		case LexicalUnit.SAC_EX:
		case LexicalUnit.SAC_POINT:
		case LexicalUnit.SAC_PICA:
		case LexicalUnit.SAC_INCH:
		case LexicalUnit.SAC_CENTIMETER:
		case LexicalUnit.SAC_MILLIMETER:
		case LexicalUnit.SAC_DIMENSION:
			this.length = Float.valueOf(unit.getFloatValue());
			this.unit = unit.getDimensionUnitText();
			break;
		default:
			throw new IllegalArgumentException("not a length: " + unit);
		}
	}

	public Float getLength() {
		return length;
	}

	public String getUnit() {
		return unit;
	}

}
