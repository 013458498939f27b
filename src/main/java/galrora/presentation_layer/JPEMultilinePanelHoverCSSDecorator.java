/*
 * Applies parsed CSS properties to a MultiTextPane. The two-argument decorateComponent tests the
 * property against each supported type in turn. It writes the value into both the Swing component
 * and the pane's stored normal state. The three-argument overload first handles the hover and
 * active pseudo-classes, which set the rollover or active colours, and otherwise falls back to the
 * two-argument form.
 */
package galrora.presentation_layer;

import css_parser.DefaultPropertyCSS;

import css_properties.BackgroundColorCSS;
import css_properties.ColorCSS;
import css_properties.PaddingCSS;
import css_properties.TextAlignCSS;

import csstoswing_engine.CSSDecorator;
import csstoswing_engine.IllegalComponentException;
import csstoswing_engine.IllegalPropertyException;

import java.awt.Component;

import javax.swing.JComponent;

import widget.MultiTextPane;

public class JPEMultilinePanelHoverCSSDecorator extends CSSDecorator {

	@Override
	public void decorateComponent(Component component,
			DefaultPropertyCSS property) throws IllegalPropertyException,
			IllegalComponentException {
		// Any component other than a MultiTextPane fails here with a ClassCastException, before
		// the property is examined.
		MultiTextPane jpe = (MultiTextPane) component;
		// The checks below are separate ifs, not else-ifs, so a property matching several types
		// gets every matching treatment, up to the gradient branch, which returns early.
		if (property instanceof TextReplaceCSS) {
			TextReplaceCSS tr = (TextReplaceCSS) property;
			String jpeText = jpe.getMultiText();

			// Both texts are taken literally: every occurrence of toBeReplaced becomes replaceWith.
			jpeText = jpeText.replace(tr.toBeReplaced, tr.replaceWith);
			jpe.setMultiText(jpeText);
		}
		if (property instanceof TextBreakCSS) {
			TextBreakCSS tbCSS = (TextBreakCSS) property;
			jpe.setBreakList(tbCSS.getListBreakSize());
		}
		if (property instanceof BackgroundColorCSS) {

			BackgroundColorCSS backgroundColorCSS = ((BackgroundColorCSS) property);
			// The colour goes to both the live background and the pane's normal background, and
			// setOpaque(true) is what makes Swing paint the background at all.
			component.setBackground(backgroundColorCSS.getColor());
			jpe.setNormalBackgroundColor(backgroundColorCSS.getColor());
			jpe.setOpaque(true);
		}
		if (property instanceof BackgroundGradientCSS) {
			((JComponent) component).setOpaque(true);
			BackgroundGradientCSS gradientCSS = ((BackgroundGradientCSS) property);
			jpe.setGradientToUse(gradientCSS.getGradient());
			jpe.setNormalBackgroundGradient(gradientCSS.getGradient());
			
			// Returning here skips all remaining type checks for a gradient property.
			return;
		}
		if (property instanceof ColorCSS) {
			ColorCSS colorCSS = ((ColorCSS) property);
			component.setForeground(colorCSS.getColor());
			jpe.setNormalForegroundColor(colorCSS.getColor());
		}
		if (property instanceof PaddingCSS) {
			PaddingCSS paddingCSS = (PaddingCSS) property;
			// Only the top and left paddings are read; bottom and right are not applied by this
			// decorator.
			Float top = paddingCSS.getPadding_top().getLength().getLength();
			Float left = paddingCSS.getPadding_left().getLength().getLength();
			
			// A "%" unit keeps the float as a proportional margin; any other unit is truncated by
			// intValue, so 12.7 becomes 12.
			if (paddingCSS.getPadding_top().getLength().getUnit().equals("%")) {
				jpe.setProportionnalMargeSup((top));
			} else {
				jpe.setMargeSup(top.intValue());
			}
			if (paddingCSS.getPadding_left().getLength().getUnit().equals("%")) {
				jpe.setProportionnalMargeLeft((left));
			} else {
				jpe.setMargeLeft(left.intValue());
			}
		}
		if (property instanceof TextAlignCSS) {
			TextAlignCSS textAlignCSS = (TextAlignCSS) property;
			// Each enum value maps to a fixed integer code for setTextAlignment; a value matching
			// none of the four leaves the alignment unchanged.
			if(textAlignCSS.getTextAlignValue().equals(TextAlignCSS.EnTextAlign.LEFT)){
				jpe.setTextAlignment(7);
			}
			if(textAlignCSS.getTextAlignValue().equals(TextAlignCSS.EnTextAlign.RIGHT)){
				jpe.setTextAlignment(9);
			}
			if(textAlignCSS.getTextAlignValue().equals(TextAlignCSS.EnTextAlign.CENTER)){
				jpe.setTextAlignment(10);
			}
			if(textAlignCSS.getTextAlignValue().equals(TextAlignCSS.EnTextAlign.JUSTIFY)){
				jpe.setTextAlignment(8);
			}
		}
		if(property instanceof AlignCSS){
			AlignCSS alignCSS = (AlignCSS) property;
			// Vertical and horizontal alignment are mapped independently, so an axis whose value
			// matches no constant keeps its previous setting.
			if(alignCSS.getVerticalAlign().equals(AlignCSS.VerticalAlign.TOP)){
				jpe.setVerticalAlignment(4);
			}
			if(alignCSS.getVerticalAlign().equals(AlignCSS.VerticalAlign.BOTTOM)){
				jpe.setVerticalAlignment(6);
			}
			if(alignCSS.getVerticalAlign().equals(AlignCSS.VerticalAlign.MIDDLE)){
				jpe.setVerticalAlignment(5);
			}
			if(alignCSS.getHorizontalAlign().equals(AlignCSS.HorizontalAlign.LEFT)){
				jpe.setHorizontalAlignment(1);
			}
			if(alignCSS.getHorizontalAlign().equals(AlignCSS.HorizontalAlign.MIDDLE)){
				jpe.setHorizontalAlignment(2);
			}
			if(alignCSS.getHorizontalAlign().equals(AlignCSS.HorizontalAlign.RIGHT)){
				jpe.setHorizontalAlignment(3);
			}
		}
		if (property instanceof TextDirectionCSS) {
			TextDirectionCSS textDirectionCSS = (TextDirectionCSS) property;
			jpe.setTextDirection(textDirectionCSS.getDirection());
		}

	}

	/**
	 * Hover background and hover colour set the rollover colours, and active background sets the
	 * active colour. Every other combination, such as a colour with "active" or an unknown
	 * pseudo-class, is applied as a plain property. pseudoClass is only dereferenced for
	 * BackgroundColorCSS or ColorCSS properties, so a null pseudoClass fails only for those.
	 */
	public void decorateComponent(Component component,
			DefaultPropertyCSS property, String pseudoClass)
			throws IllegalPropertyException, IllegalComponentException {
		if ((property instanceof BackgroundColorCSS)
				&& (pseudoClass.equals("hover"))) {
			MultiTextPane jpe = (MultiTextPane) component;
			((JComponent) component).setOpaque(true);
			BackgroundColorCSS backgroundColorCSS = ((BackgroundColorCSS) property);
			jpe.setRollOverColor(backgroundColorCSS.getColor());

			return;
		}
		if ((property instanceof ColorCSS)
				&& (pseudoClass.equals("hover"))) {
			MultiTextPane jpe = (MultiTextPane) component;
			ColorCSS colorCSS = ((ColorCSS) property);
			jpe.setRollHoverForegroundColor(colorCSS.getColor());

			return;
		}
		if ((property instanceof BackgroundColorCSS)
				&& (pseudoClass.equals("active"))) {
			MultiTextPane jpe = (MultiTextPane) component;
			((JComponent) component).setOpaque(true);
			BackgroundColorCSS backgroundColorCSS = ((BackgroundColorCSS) property);
			jpe.setActiveColor(backgroundColorCSS.getColor());
			
			return;
		}
		decorateComponent(component,property);

	}

	@Override
	public Class[] getComponentsClass() {
		return new Class[] { MultiTextPane.class };
	}

	@Override
	public String getPropertyName() {
		// Only one of the accepted names is returned here; getPropertiesName gives the full list.
		return "background-color";
	}

	@Override
	public String[] getPropertiesName() {
		return new String[] { "background-color", "padding", "text-align",
				"align", "text-break", "text-replace", "color","background-gradient","text-direction" };
	}

	@Override
	public boolean isInheritedDecoration() {

		return false;
	}

}
