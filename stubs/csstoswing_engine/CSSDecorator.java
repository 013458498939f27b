// Stand-in for the maker's CSS-to-Swing engine: applies CSS properties to one kind of component.
package csstoswing_engine;

import css_parser.DefaultPropertyCSS;

import java.awt.Component;

/**
 * The engine hands a decorator every property named in {@link #getPropertiesName()} for every
 * component that is an instance of one of {@link #getComponentsClass()}.
 */
public abstract class CSSDecorator {

	public abstract void decorateComponent(Component component, DefaultPropertyCSS property)
			throws IllegalPropertyException, IllegalComponentException;

	/**
	 * Called for every rule, pseudoClass being "" for a rule without one (else "hover",
	 * "active", ...). This base version ignores the pseudo-class.
	 */
	public void decorateComponent(Component component, DefaultPropertyCSS property, String pseudoClass)
			throws IllegalPropertyException, IllegalComponentException {
		decorateComponent(component, property);
	}

	@SuppressWarnings("rawtypes")
	public abstract Class[] getComponentsClass();

	public abstract String getPropertyName();

	public abstract String[] getPropertiesName();

	public abstract boolean isInheritedDecoration();

}
