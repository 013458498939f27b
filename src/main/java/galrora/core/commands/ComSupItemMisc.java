/*
 * Command that deletes an item record through DataManager without touching any stored file.
 */
package galrora.core.commands;

import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;

public class ComSupItemMisc extends Command {

	private int id;

	private ProcessEntity oldPE;

	private Item oldItem;

	private PE_Repository peRep = PE_Repository.getInstance();

	public ComSupItemMisc(int itemID) {
		this.id = itemID;
		// The item and its process entity are read at construction, so the item id must already
		// exist then.
		oldItem = DataManager.getInstance().getItem(itemID);
		oldPE = this.peRep.getProcessEntity(oldItem.getPeID());
	}

	public void execute() {
		DataManager.getInstance().supprItem(id);
	}

	public void unexecute() {
		if (!isReversible) {
			return ;
		}


	}

}
