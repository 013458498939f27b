package galrora.data_layer;

/**
 * Implementers must provide all nine callbacks: three each for process, attribute and item
 * changes.
 */
public interface IProcessModelEventListener {
	/*
	 * Methods that are called when process model changes
	 */
	public void processAdded(ProcessEvent e);
	public void processModified(ProcessEvent e);
	public void processRemoved(ProcessEvent e);
	
	/*
	 * Methods that are called when attribute model changes
	 */
	public void attributeAdded(AttributeEvent e);
	public void attributeModified(AttributeEvent e);
	public void attributeRemoved(AttributeEvent e);
	
	/*
	 * methods that are called when item model changes
	 */
	public void itemAdded(ItemEvent e);
	public void itemModified(ItemEvent e);
	public void itemRemoved(ItemEvent e);

}
