package galrora.utils.report;

import galrora.business.Item;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;
import galrora.presentation_layer.dialogs.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class eTOMExcelToDB {

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		eTOMExcelToDB execution = new eTOMExcelToDB();
		execution.execute();
	}
	
	// Run EtomToDB
	public void execute() {

		// Initialize non fire notification
		DataManager.fireModelModificationsEvent = false; //force the datamanager to fire all events except for modification events

		// READING EXCEL ETOM DATABASE SHEET PROCEDURE
		HashMap<Integer, String> IDList = new HashMap<Integer, String>();
				
		//get the data manager
		DataManager dm = DataManager.getInstance(); 
		dm.start();

		// essai1.xls is read beside this class, from a folder or an archive. getResource returns
		// null when it is missing.
		URL url = getClass().getResource("essai1.xls");
		InputStream inp = null;
		try {
			inp = url.openStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	 
		HSSFSheet sheet1 = null;
		HSSFRow row = null;
		
		HSSFWorkbook wb = null;
		try {
			wb = new HSSFWorkbook(new POIFSFileSystem(inp));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		sheet1 = wb.getSheetAt(0);
		
		Iterator iter = sheet1.rowIterator();
		while (iter.hasNext()) {
			row = (HSSFRow) iter.next();
			
			Iterator iterC = row.cellIterator();
			String title, UID, processContext, biefDescription, extendedDescription, businessContext;
			// Each row must hold at least seven defined cells, in this order: title, UID, business
			// context, process context, brief description, extended description, business context.
			// The cell iterator skips undefined cells, so a blank cell shifts the later columns,
			// and too few cells throws.
			HSSFCell cell = (HSSFCell) iterC.next();
			// title
			title = getCellValue(cell); 
			cell = (HSSFCell) iterC.next();
			// UID
			UID = getCellValue(cell); 
			cell = (HSSFCell) iterC.next();
			businessContext = getCellValue(cell); 
			cell = (HSSFCell) iterC.next();
			processContext = getCellValue(cell); 
			cell = (HSSFCell) iterC.next();
			biefDescription = getCellValue(cell); 
			cell = (HSSFCell) iterC.next();
			extendedDescription = getCellValue(cell);
			cell = (HSSFCell) iterC.next();
			businessContext = getCellValue(cell);
			
			// Only UIDs with a dot and no parenthesis are imported, such as "1.2.3".
			if(UID.contains(".") && !UID.contains("(")){
				ProcessEntity processDB = DataManager.getInstance().findProcessEntityByUID(UID);
				if(processDB == null)  // create a new processEntity
					processDB = new ProcessComponent();
				
				// get all the data from Excel table
				processDB.setName(title);
				int rank = getProcessRank(UID);
				if(rank > 2)
					rank++; // ranks above 2 are shifted by one
				processDB.setPE_Type_ID(rank);
				processDB.setUID(UID);
				processDB.setShortName(StringUtil.getWordsInitials(title));
				// The parent UID is the text before the last dot ("1.2.3" gives "1.2"). A row is
				// only stored when that parent is already in the model, from the database or an
				// earlier row.
				ProcessEntity processFather = DataManager.getInstance().findProcessEntityByUID(getUIDFather(UID));
				if(processFather != null){
					// A PE_ID below 1 means the entity is not stored yet, so it is added under the
					// parent. Otherwise it is updated.
					if(processDB.getPE_ID() < 1){
						processDB.setPE_ID(0); // Child process will be added
						dm.addProcessEntity(processFather, processDB);
					}else{
						dm.updateProcessEntity(processDB);
					}
					// if original items is equal to two we assume we created them and add process context
					Vector<Item> items = DataManager.getInstance().getItemsForAProcessEntity(processDB);
					if(items.size() == 2){
						if(items.get(0).getLabel().equalsIgnoreCase("definition")){
							items.get(0).setLabel("Brief Description");
							items.get(0).setValue(biefDescription);
							dm.modifyItem(processDB, items.get(0));
							items.get(1).setLabel("Detailed Description");
							items.get(1).setValue(extendedDescription);
							dm.modifyItem(processDB, items.get(1));
							// add process context as item
							Item item = new Item(0, processDB.getPE_ID(), 28, "Process Context", processContext, "MEMO");
							try {
								dm.addItem(processDB.getPE_ID(), 28, item);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}else{// We assum we have created the process
			
						// Brief Description
						Item item = new Item(0, processDB.getPE_ID(), 1, "Brief Description", biefDescription, "MEMO");
						try {
							dm.addItem(processDB.getPE_ID(), 1, item);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Detailed Description
						item = new Item(0, processDB.getPE_ID(), 2, "Detailed Description", extendedDescription, "MEMO");
						try {
							dm.addItem(processDB.getPE_ID(), 2, item);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Process Context
						item = new Item(0, processDB.getPE_ID(), 28, "Process Context", processContext, "MEMO");
						try {
							dm.addItem(processDB.getPE_ID(), 28, item);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
				}
			}	
		}
		
		// Enable all events
		DataManager.fireModelModificationsEvent = true;
	}
	
	public String getCellValue(HSSFCell cell){
		String name = null;
		// Numeric cells become the text of a double, so 3 reads as "3.0". The word "empty", in any
		// case, reads as "".
		if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
			System.out.println("" + cell.getNumericCellValue());
			name = "" + cell.getNumericCellValue();				
		} else {
			System.out.println(cell.getStringCellValue());
			if(cell.getStringCellValue().equalsIgnoreCase("empty")){
				name = "";	
			}else
				name = cell.getStringCellValue();
		}
		return name;
	}
	
	public int getProcessRank(String uid){
		int count=0;
		int index = uid.indexOf(".");
		while(index > -1){
			index = uid.indexOf(".", index+1);
			count++;
		}
		return count;
	}
	
	/**
	 * Only valid for a UID containing a dot; with none, lastIndexOf returns -1 and substring
	 * throws.
	 */
	public String getUIDFather(String uid){
		int lastIndex = uid.lastIndexOf(".");
		String fatherUID = uid.substring(0, lastIndex);
		return fatherUID;
	}
}
