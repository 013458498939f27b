package galrora.data_layer;

/**
 * Each fire method matches the listener callback for the same change; listeners are registered and
 * removed through the first two methods.
 */
public interface IProcessModelEventSource {
	public void addProcessModelEventListener(IProcessModelEventListener l);
	public void removeProcessModelEventListener(IProcessModelEventListener l);
	public void fireProcessAdded(ProcessEvent e);
	public void fireProcessModified(ProcessEvent e);
	public void fireProcessRemoved(ProcessEvent e);
	
	/*
	 * Methods that are called when attribute model changes
	 */
	public void fireAttributeAdded(AttributeEvent e);
	public void fireAttributeModified(AttributeEvent e);
	public void fireAttributeRemoved(AttributeEvent e);
	
	/*
	 * methods that are called when item model changes
	 */
	public void fireItemAdded(ItemEvent e);
	public void fireItemModified(ItemEvent e);
	public void fireItemRemoved(ItemEvent e);
}
