// Stand-in for the maker's CSS-to-Swing engine: styles Swing components from the parsed style sheets.
package csstoswing_engine;

import css_parser.DefaultPropertyCSS;
import css_parser.StyleSheetCSS;
import css_properties.BackgroundColorCSS;
import css_properties.ColorCSS;
import css_properties.PaddingCSS;
import css_properties.TextAlignCSS;
import css_properties.primitives.LengthPrimitiveCSS;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ContainerEvent;
import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Once started, every JComponent with a "class" or "id" client property is styled when it is added
 * to a container or becomes displayable, whichever comes first (so what the program sets on it
 * afterwards stays), from the main sheet then the named sheets; it is styled again only when its
 * class or id has changed. Later rules win, and rules of higher specificity come last.
 * Properties go to the registered {@link CSSDecorator}s that handle the component; the others
 * are applied directly (background-color, color, padding, text-align). Rules with a
 * pseudo-class (":hover", ":active") go to the decorators only.
 */
public class CSS4SwingManager {

	/** Client property holding the "class|id" the component was last styled for. */
	private static final String STYLED = "css4swing.styled";

	private static CSS4SwingManager instance;

	private StyleSheetCSS css = new StyleSheetCSS();
	private final Map<String, StyleSheetCSS> namedCss = new LinkedHashMap<String, StyleSheetCSS>();
	private boolean started;

	private CSS4SwingManager() {
	}

	public static CSS4SwingManager getInstance() {
		if (instance == null)
			instance = new CSS4SwingManager();
		return instance;
	}

	public void setCss(StyleSheetCSS css) {
		this.css = css;
	}

	public StyleSheetCSS getCss() {
		return css;
	}

	public void addCss(StyleSheetCSS css, String name) {
		namedCss.put(name, css);
	}

	public void start() {
		if (started)
			return;
		started = true;
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event instanceof ContainerEvent) {
				ContainerEvent ce = (ContainerEvent) event;
				if (ce.getID() == ContainerEvent.COMPONENT_ADDED && ce.getChild() instanceof JComponent)
					styleIfChanged((JComponent) ce.getChild());
				return;
			}
			HierarchyEvent he = (HierarchyEvent) event;
			long flags = HierarchyEvent.SHOWING_CHANGED | HierarchyEvent.DISPLAYABILITY_CHANGED;
			if ((he.getChangeFlags() & flags) != 0 && he.getComponent() instanceof JComponent
					&& he.getComponent().isDisplayable())
				styleIfChanged((JComponent) he.getComponent());
		}, AWTEvent.HIERARCHY_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK);
	}

	private void styleIfChanged(JComponent c) {
		Object cls = c.getClientProperty("class");
		Object id = c.getClientProperty("id");
		if (cls == null && id == null)
			return;
		String key = cls + "|" + id;
		if (key.equals(c.getClientProperty(STYLED)))
			return;
		List<StyleSheetCSS> sheets = new ArrayList<StyleSheetCSS>();
		sheets.add(css);
		sheets.addAll(namedCss.values());
		style(c, sheets);
	}

	/**
	 * Re-applies one sheet to one component, for instance after its class changed.
	 */
	public void applyCSSOnComponent(JComponent c, StyleSheetCSS css) {
		style(c, List.of(css));
	}

	private void style(JComponent c, List<StyleSheetCSS> sheets) {
		c.putClientProperty(STYLED, c.getClientProperty("class") + "|" + c.getClientProperty("id"));
		List<StyleSheetCSS.Rule> rules = new ArrayList<StyleSheetCSS.Rule>();
		for (StyleSheetCSS sheet : sheets) {
			for (StyleSheetCSS.Rule rule : sheet.getRules()) {
				if (rule.matches(c))
					rules.add(rule);
			}
		}
		rules.sort(Comparator.comparingInt(StyleSheetCSS.Rule::getSpecificity));
		for (StyleSheetCSS.Rule rule : rules) {
			for (Map.Entry<String, DefaultPropertyCSS> e : rule.getProperties().entrySet())
				apply(c, e.getKey(), e.getValue(), rule.getPseudoClass());
		}
	}

	private void apply(JComponent c, String name, DefaultPropertyCSS property, String pseudoClass) {
		boolean decorated = false;
		for (CSSDecorator decorator : CSSDecoratorFactory.getInstance().getCSSDecorators()) {
			if (!Arrays.asList(decorator.getPropertiesName()).contains(name))
				continue;
			for (Class<?> type : decorator.getComponentsClass()) {
				if (type.isInstance(c)) {
					try {
						decorator.decorateComponent(c, property, pseudoClass);
					} catch (IllegalPropertyException | IllegalComponentException e) {
						System.err.println("CSS " + name + " not applied to " + c.getClass().getName() + ": " + e);
					}
					decorated = true;
					break;
				}
			}
		}
		if (!decorated && pseudoClass.isEmpty())
			applyBuiltIn(c, property);
	}

	private void applyBuiltIn(JComponent c, DefaultPropertyCSS property) {
		if (property instanceof BackgroundColorCSS) {
			c.setBackground(((BackgroundColorCSS) property).getColor());
			c.setOpaque(true);
		} else if (property instanceof ColorCSS) {
			c.setForeground(((ColorCSS) property).getColor());
		} else if (property instanceof PaddingCSS) {
			PaddingCSS p = (PaddingCSS) property;
			c.setBorder(new EmptyBorder(pixels(p.getPadding_top().getLength()), pixels(p.getPadding_left().getLength()),
					pixels(p.getPadding_bottom().getLength()), pixels(p.getPadding_right().getLength())));
		} else if (property instanceof TextAlignCSS) {
			int align;
			switch (((TextAlignCSS) property).getTextAlignValue()) {
			case RIGHT:
				align = SwingConstants.RIGHT;
				break;
			case CENTER:
				align = SwingConstants.CENTER;
				break;
			default:
				align = SwingConstants.LEFT;
			}
			if (c instanceof JLabel)
				((JLabel) c).setHorizontalAlignment(align);
			else if (c instanceof AbstractButton)
				((AbstractButton) c).setHorizontalAlignment(align);
			else if (c instanceof JTextField)
				((JTextField) c).setHorizontalAlignment(align);
		}
	}

	/**
	 * A length in whole pixels; percentages have no base here and count as 0.
	 */
	private static int pixels(LengthPrimitiveCSS length) {
		return "%".equals(length.getUnit()) ? 0 : length.getLength().intValue();
	}

	/**
	 * Sets the colour of g from the main-sheet rule whose selector is exactly selector (spaces
	 * and quote style aside) with the given pseudo-class: its background-color, else its color.
	 * Without such a rule g is left unchanged.
	 */
	public void applyRulePropertyToGraphics(Graphics g, String selector, String pseudoClass) {
		String wanted = normalise(selector) + (pseudoClass == null || pseudoClass.isEmpty() ? "" : ":" + pseudoClass);
		Color background = null;
		Color foreground = null;
		for (StyleSheetCSS.Rule rule : css.getRules()) {
			if (!rule.getSelectorText().equals(wanted))
				continue;
			DefaultPropertyCSS p = rule.getProperties().get("background-color");
			if (p instanceof BackgroundColorCSS)
				background = ((BackgroundColorCSS) p).getColor();
			p = rule.getProperties().get("color");
			if (p instanceof ColorCSS)
				foreground = ((ColorCSS) p).getColor();
		}
		if (background != null)
			g.setColor(background);
		else if (foreground != null)
			g.setColor(foreground);
	}

	/**
	 * Writes a selector as the parser does: no spaces, double quotes, "*" for no type.
	 */
	private static String normalise(String selector) {
		String s = selector.replaceAll("\\s+", "").replace('\'', '"').replaceAll("=([^\"\\]]+)\\]", "=\"$1\"]");
		if (s.isEmpty() || !(Character.isLetter(s.charAt(0)) || s.charAt(0) == '*'))
			s = "*" + s;
		return s;
	}

}
