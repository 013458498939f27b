/*
 * Event for the attribute listener calls, sourced from an Attribute, with a public integer level
 * that defaults to 0.
 */
package galrora.data_layer;

import galrora.business.Attribute;

import java.util.EventObject;

public class AttributeEvent extends EventObject {

	public int processLevelAttribute = 0;
	public AttributeEvent(Object source) {
		super(source);
	}

	public int getProcessLevelAttribute() {
		return processLevelAttribute;
	}
	public void setProcessLevelAttribute(int processLevelAttribute) {
		this.processLevelAttribute = processLevelAttribute;
	}
	/**
	 * Throws ClassCastException if the event was built from a source that is not an Attribute.
	 */
	public Attribute getAttributeSource() {
		return (Attribute) getSource();
	}
}
