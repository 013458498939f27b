/*
 * Singleton entry point that creates new items and edits existing ones, passing storage work to
 * the DataManager singleton. Creation goes through DataManager.addItem with the owner ids, while
 * edits fetch the Item from DataManager and change it in place.
 */
package galrora.core;

import galrora.business.Item;
import galrora.data_layer.DataManager;

public class CoreFacade {

	private static CoreFacade coreFacadeInstance = null;

	private CoreFacade() {
	}

	public static CoreFacade getInstance() {
		// Built on the first call and reused on every later call.
		if (coreFacadeInstance == null)
			coreFacadeInstance = new CoreFacade();

		return coreFacadeInstance;
	}

	public void createItem(int peId, int attributeId, String label,
			String value, String type) throws Exception {
		DataManager dispatcher = DataManager.getInstance();
		// The item id is given as 0, and addItem also receives peId and attributeId as separate
		// arguments.
		Item item = new Item(0, peId, attributeId, label, value, type);
		dispatcher.addItem(peId,attributeId,item);
	}

	public void ModifyItem(int itemId, String label, String value) {
		DataManager dispatcher = DataManager.getInstance();
		Item itemToModify = dispatcher.getItem(itemId);
		itemToModify.setLabel(label);
		itemToModify.setValue(value);
	}

	public void ModifyItemValue(int itemId, String value) {
		DataManager dispatcher = DataManager.getInstance();
		Item itemToModify = dispatcher.getItem(itemId);
		itemToModify.setValue(value);
	}

	public void ModifyItemLabel(int itemId, String label) {
		DataManager dispatcher = DataManager.getInstance();
		Item itemToModify = dispatcher.getItem(itemId);
		itemToModify.setLabel(label);
	}

}
