/*
 * Event for the item listener calls: its source is the Item, and the parent attribute and parent
 * process are attached by setters after construction.
 */
package galrora.data_layer;

import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;

import java.util.EventObject;

public class ItemEvent extends EventObject {

	/**
	 * Both parent fields stay null until their setters run.
	 */
	Attribute parentAttribute;
	ProcessEntity parentProcess;
	public ItemEvent(Object source) {
		super(source);
	}
	
	public void setParentAttribute(Attribute attribute){
		this.parentAttribute = attribute;
	}

	public ProcessEntity getParentProcess() {
		return parentProcess;
	}

	public void setParentProcess(ProcessEntity parentProcess) {
		this.parentProcess = parentProcess;
	}
	
	public Attribute getParentAttribute() {
		return this.parentAttribute;
	}
	
	public Item getItemSource() {
		return (Item) getSource();
	}

}
