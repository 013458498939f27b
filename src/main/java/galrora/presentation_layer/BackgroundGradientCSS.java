/*
 * Parses a gradient property from CSS lexical units, taken in groups of three (x length, y length,
 * color), into a list of steps, and turns the first two steps into an AWT GradientPaint.
 * parseLexicalUnits must run before getGradient, which reads steps 0 and 1. Steps after the second
 * are parsed and kept but never used.
 */
package galrora.presentation_layer;

import css_parser.DefaultPropertyCSS;

import css_properties.primitives.ColorPrimitiveCSS;
import css_properties.primitives.LengthPrimitiveCSS;

import java.awt.Color;
import java.awt.GradientPaint;
import java.util.ArrayList;
import java.util.List;

import org.w3c.css.sac.LexicalUnit;

public class BackgroundGradientCSS extends DefaultPropertyCSS {

	// Background-Gradient(0,0,COLOR1,0,80,COLOR2)
	//
	// Description : donnes pour un gradient vertical ou horizontal.
	private ArrayList<GradientStep> gradientStepList = new ArrayList<GradientStep>();

	public void parseLexicalUnits(List<LexicalUnit> units) {

		// A unit count that is not a multiple of three makes the last subList throw
		// IndexOutOfBoundsException; for example, 7 units fail at i = 6, which asks for units 6 to
		// 9.
		for (int i = 0; i < units.size(); i += 3) {
			GradientStep gradientStep = new GradientStep();
			gradientStep.parseLexicalUnits(units.subList(i, i + 3));
			// Steps are appended, so a second parse keeps the earlier steps first, and getGradient
			// still uses those.
			gradientStepList.add(gradientStep);
		}
	}

	public class GradientStep extends DefaultPropertyCSS {

		private LengthPrimitiveCSS lengthX = new LengthPrimitiveCSS();

		private LengthPrimitiveCSS lengthY = new LengthPrimitiveCSS();

		private ColorPrimitiveCSS colorPrimitiveCSS = new ColorPrimitiveCSS();

		public void parseLexicalUnits(List<LexicalUnit> units) {
			lengthX.parseLexicalUnits(units.subList(0, 1));
			lengthY.parseLexicalUnits(units.subList(1, 2));
			colorPrimitiveCSS.parseLexicalUnits(units.subList(2, 3));
		}

	}

	/**
	 * Each length is rounded to the nearest int coordinate, so 79.6 becomes 80; with fewer than
	 * two parsed steps, get(1) throws IndexOutOfBoundsException.
	 */
	public GradientPaint getGradient() {
		int x1 = Math.round(gradientStepList.get(0).lengthX.getLength()
				.floatValue());

		int y1 = Math.round(gradientStepList.get(0).lengthY.getLength()
				.floatValue());

		Color color1 = gradientStepList.get(0).colorPrimitiveCSS.getColor();

		int x2 = Math.round(gradientStepList.get(1).lengthX.getLength()
				.floatValue());

		int y2 = Math.round(gradientStepList.get(1).lengthY.getLength()
				.floatValue());

		Color color2 = gradientStepList.get(1).colorPrimitiveCSS.getColor();

		GradientPaint gradientPaint = new GradientPaint(x1, y1, color1, x2, y2,
				color2);

		return gradientPaint;
	}

}
