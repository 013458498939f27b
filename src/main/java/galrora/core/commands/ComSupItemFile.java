/*
 * Command that deletes a file-type item, first its stored file and then its record in DataManager.
 */
package galrora.core.commands;

import I18N.I18nManager;

import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.core.file.ItemFileManager;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.framework.utilities.XFile;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class ComSupItemFile extends Command {

	private int id;

	private ProcessEntity oldPE;

	private Item oldItem;

	private PE_Repository peRep = PE_Repository.getInstance();

	public ComSupItemFile(int itemID) {
		this.id = itemID;
		// The item and its process entity are read when the command is built, so the item must
		// exist at that point.
		oldItem = DataManager.getInstance().getItem(itemID);
		oldPE = this.peRep.getProcessEntity(oldItem.getPeID());
	}

	public void execute() {
		int result;

		// The item's value is passed as the file path relative to the repository root.
		result =ItemFileManager.getInstance().removeItemFile(oldItem.getValue());
		if(result!=XFile.SUCCESS){
			// A locked file aborts the deletion; other failures are ignored
			if(result== XFile.FAILED_FILE_LOCKED){
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null, I18nManager.getInstance().getMessage("13"),MsgManager.getInstance().getLabel("ErrorMessage"), JOptionPane.ERROR_MESSAGE);
				return;
			}

		}

		// Reached on success and on any failure other than a locked file.
		DataManager.getInstance().supprItem(id);
	}

	public void unexecute() {
		if (!isReversible) {
			return;
		}
	}

}
