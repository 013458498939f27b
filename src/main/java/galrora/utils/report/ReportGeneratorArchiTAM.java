/*
 * Builds an Excel workbook with Apache POI HSSF. It has one sheet with one row for each process
 * component in the list that PE_Repository returns, and each row holds the component's UID, name
 * and definition. The workbook is written to the file name passed to the constructor. Constructing
 * the object does all the work: printHeader creates the sheet, fonts, styles, page header, title
 * row and column-heading row, then generateReport sorts the components with UIDComparator, fills
 * the rows and writes the file. The methods share wb, sheet1, cell and RowOffset, so printHeader
 * must run before any data row is created. Each definition comes from getDefinition, which
 * resolves the component's items through DataManager.
 */
package galrora.utils.report;

import galrora.business.Item;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.AttributeRepository;
import galrora.business.repository.ItemRepository;
import galrora.business.repository.PETypeRepository;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ReportGeneratorArchiTAM {
	/**
	 * The only workbook the methods write into. It becomes file bytes only when wb.write runs at
	 * the end of generateReport.
	 */
	HSSFWorkbook wb = new HSSFWorkbook();
	/**
	 * Assigned in printHeader and null until then, which is why printHeader has to run before any
	 * row is created.
	 */
	HSSFSheet sheet1 = null;
	
	HSSFFont font1 = null;
	HSSFFont font2 = null; // Title = BOLD
	HSSFFont font3 = null; // Headers = ITALIQUE
	
	HSSFCellStyle defaultstyle = null;
	/**
	 * titlestyle is applied only to the title cell in row 0, and subtitlestyle only to the three
	 * column headings in row 1.
	 */
	HSSFCellStyle titlestyle = null;
	HSSFCellStyle subtitlestyle = null;
	HSSFHeader header = null;
	/**
	 * Scratch reference reused for each styled cell in printHeader; after that method it simply
	 * points at the last heading cell created.
	 */
	HSSFCell cell = null;
	
	int  Currentlevel = 1;
	/**
	 * Index of the next row to write. It starts at 3 and generateReport increments it once before
	 * the loop, so the first data row is index 4 and rows 2 and 3 stay empty below the headings.
	 */
	int  RowOffset = 3;
	
	PE_Repository peRep = PE_Repository.getInstance();
	PETypeRepository peTypeRep = PETypeRepository.getInstance();
	AttributeRepository attrRep = AttributeRepository.getInstance(); 
	ItemRepository itemRep = ItemRepository.getInstance(); 
	DataManager stepdispatcher = DataManager.getInstance();
	Hierarchycalculator hc = Hierarchycalculator.getInstance();
	
	String reportfilename = "";
				
	/**
	 * The path is stored before generateReport runs because the write at its end opens this name.
	 * If the path cannot be opened, FileOutputStream throws and the error dialog is shown instead.
	 */
	public ReportGeneratorArchiTAM(String filename) {
		reportfilename = filename;
		generateReport();
	}
	
	/**
	 * Creates the single sheet, the three fonts and styles, the page header, the title in row 0
	 * and the column headings in row 1.
	 */
	private void printHeader(){
		// Specify Name of the Page for the report.
		sheet1 = wb.createSheet("GalroRa");
		
		font1 = wb.createFont();
		font2 = wb.createFont();
		font3 = wb.createFont();
		
		defaultstyle = wb.createCellStyle();
		titlestyle = wb.createCellStyle();
		subtitlestyle = wb.createCellStyle();
		
		// Create Header for the Report.
		header = sheet1.getHeader();
		header.setCenter("GalroRa Report");
		header.setLeft("GalroRa Report Generator");
		// The right header section begins with the control text from HSSFHeader.font, so the date
		// that follows is shown in that font. The date uses SimpleDateFormat's default pattern for
		// the default locale.
		header.setRight(HSSFHeader.font("Stencil-Normal", "Italic") + new SimpleDateFormat().format(new Date()));
		
		// Default cell style
		font1.setFontHeightInPoints((short)10);
		font1.setFontName("Arial");
		defaultstyle.setFont(font1);
		defaultstyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		defaultstyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
		defaultstyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		defaultstyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		defaultstyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		defaultstyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		
		// The same border colour index is set on all four sides, so every bordered edge of this
		// style matches.
		defaultstyle.setTopBorderColor((short) 49);
		defaultstyle.setBottomBorderColor((short) 49);
		defaultstyle.setLeftBorderColor((short) 49);
		defaultstyle.setRightBorderColor((short) 49);
		
		// Title Cell Style
		font2.setFontHeightInPoints((short)14);
		font2.setItalic(true);
		font2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		titlestyle.setFont(font2);
		
		// Subtitle cell style
		font3.setFontHeightInPoints((short)10);
		font3.setItalic(true);
		font3.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		subtitlestyle.setFont(font3);
		subtitlestyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		subtitlestyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		subtitlestyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		subtitlestyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		
		
		// Print Title for the whole report
		HSSFRow row1 = sheet1.createRow((short) 0);
		// The title goes in column 0 of row 0 and is the only cell that uses titlestyle.
		cell = row1.createCell((short) 0);
		cell.setCellStyle(titlestyle);
		cell.setCellValue("GalroRa Business Model");
		
		// Print Subtitle
		HSSFRow row2 = sheet1.createRow((short) 1);
		
		// The heading columns match the data columns written in generateReport: 0 is the UID, 1
		// the name and 2 the definition. "Identifier" is a literal, while the other two headings
		// are looked up through MsgManager.getLabel.
		cell = row2.createCell((short) 0);
		cell.setCellStyle(subtitlestyle);
		cell.setCellValue("Identifier");
		
		cell = row2.createCell((short) 1);
		cell.setCellStyle(subtitlestyle);
		cell.setCellValue(MsgManager.getInstance().getLabel("Name"));
		
		cell = row2.createCell((short) 2);
		cell.setCellStyle(subtitlestyle);
		cell.setCellValue(MsgManager.getInstance().getLabel("Definition"));
	}
	
	
	/**
	 * Writes the headings, then one row per component in UID order, then saves the workbook to
	 * reportfilename.
	 */
	private void generateReport(){
		
		printHeader();
		
		/* Loop On Process Elements */
		RowOffset++;

		ArrayList<ProcessComponent> peList = PE_Repository.getInstance().getPEList();
		
		// Sorts the list returned by getPEList in place, so rows come out ordered by UID and
		// components without a UID come last.
		Collections.sort(peList, new UIDComparator());
		
	    for(int i=0;i<peList.size();i++){
	    	ProcessComponent currentComponent = peList.get(i);
	    	// RowOffset advances after each component, so the rows are contiguous. For example,
	    	// with three components the data lands in rows 4, 5 and 6.
	    	HSSFRow row = sheet1.createRow((short)RowOffset);
			
			row.createCell((short) 0).setCellValue(currentComponent.getUID());
			row.createCell((short) 1).setCellValue(currentComponent.getName());
			// getDefinition gives an empty string when there is no definition item, so the third
			// cell is still created, just blank.
			row.createCell((short) 2).setCellValue(getDefinition(currentComponent));
			
			RowOffset++;
	    }
				
		// A write failure is shown in a dialog and logged, and the constructor still returns
		// normally.
		try (FileOutputStream fileOut = new FileOutputStream(reportfilename)) {
			// The try-with-resources block closes the stream whether or not write throws.
			wb.write(fileOut);
		}catch(Exception e) {
			JOptionPane.showMessageDialog(null,"An error occured while generating the report: \n   " + e.getMessage(),"Reports generation failed",JOptionPane.ERROR_MESSAGE);
			System.out.println("Error in Report Generator : " + e.getMessage());
			e.printStackTrace();
		}
		
	}
	
	private void generateReportOLD(){
		
		printHeader();
		
		/* Loop On Process Elements */
		RowOffset++;

		String PAlabel = ""; //Process Area Level
		Vector v = getProcessAreaIDs();
		Enumeration listProcessAreas = v.elements();
		for (int pcount = 1 ; pcount <=3 ; pcount++){
			if (pcount == 1) PAlabel = MsgManager.getInstance().getLabel("SIP");
			else if (pcount == 2) PAlabel = MsgManager.getInstance().getLabel("OPS");
			else if (pcount == 3) PAlabel = MsgManager.getInstance().getLabel("EM");
			int bpindex = 1;
			Enumeration listBusinessProcesses = getBusinessProcessbyProcessArea(pcount).elements();
			while (listBusinessProcesses.hasMoreElements()){ //Business Processes
				int bpid = ((Integer)listBusinessProcesses.nextElement()).intValue();
				printProcessEntityLine(bpid, PAlabel + " " + bpindex + ".0");
				
				int sbindex = 1;
				Vector vlistSubProcesses = getSubProcessIDs(bpid); 
				Enumeration listSubProcesses = vlistSubProcesses.elements();
				while (listSubProcesses.hasMoreElements()){ //Subprocesses
					int spid = ((Integer)listSubProcesses.nextElement()).intValue();
					printProcessEntityLine(spid, PAlabel + " " + bpindex);
					
					Enumeration listActivities = getSonProcessComponentsIDs(spid).elements();
					while (listActivities.hasMoreElements()){ //Process Level 4 (Activities)
						int activityid = ((Integer)listActivities.nextElement()).intValue();
						printProcessEntityLine(activityid, PAlabel + " " + bpindex);
						
						Enumeration listTasks = getSonProcessComponentsIDs(activityid).elements();
						while (listTasks.hasMoreElements()){ //Process Level 5 (Tasks)
							int taskid = ((Integer)listTasks.nextElement()).intValue();
							printProcessEntityLine(taskid, PAlabel + " " + bpindex);
							
							Enumeration listPL5 = getSonProcessComponentsIDs(taskid).elements();
							while (listPL5.hasMoreElements()){ //Process Level 6 
								int pl5id = ((Integer)listPL5.nextElement()).intValue();
								printProcessEntityLine(pl5id, PAlabel + " " + bpindex);
								

								Enumeration listPL6 = getSonProcessComponentsIDs(pl5id).elements();
								while (listPL6.hasMoreElements()){ //Process Level 7
									int pl6id = ((Integer)listPL6.nextElement()).intValue();
									printProcessEntityLine(pl6id, PAlabel + " " + bpindex);
									
									
									Enumeration listPL7 = getSonProcessComponentsIDs(pl6id).elements();
									while (listPL7.hasMoreElements()){ //Process Level 8
										int pl7id = ((Integer)listPL7.nextElement()).intValue();
										printProcessEntityLine(pl7id, PAlabel + " " + bpindex);
										
										Enumeration listPL8 = getSonProcessComponentsIDs(pl7id).elements();
										while (listPL8.hasMoreElements()){ //Process Level 9
											int pl8id = ((Integer)listPL8.nextElement()).intValue();
											printProcessEntityLine(pl8id, PAlabel + " " + bpindex);

											pl8id++; 
										}
										
										pl7id++;
									}
									pl6id++;
								}
								pl5id++;
							}
							taskid++;
						}
						activityid++;
					}
					spid++;
				}
				bpindex++;
			}
		} // for each process area in the model...
		
		try (FileOutputStream fileOut = new FileOutputStream(reportfilename)) {
			wb.write(fileOut);
		}catch(Exception e) {
			System.out.println("Error in Report Generator : " + e.getMessage());
			e.printStackTrace();
		}
		
	}

	private void printProcessEntityLine(int peid, String startinghierarchy){
		 		
		String hierarchie = "";
		String processname =  "";
		int ProcessID = peid;
		String definition = "To Be Defined";
		
		ProcessEntity pe =  null;
		int offset=0;
		
		pe = peRep.getProcessEntity(ProcessID);
				
		// Generation of the hierarchy
		processname =  pe.getName();
		String subhierarchy = peRep.getHierarchy(ProcessID);
		if(!"".equals(subhierarchy)){
			hierarchie = startinghierarchy + "." + peRep.getHierarchy(ProcessID);
		}else{
			hierarchie = startinghierarchy;
		}
		
		// Print this process line with attributes 
		Enumeration itemlist = pe.getItemIDs();
		while (itemlist.hasMoreElements()) {
			int itemid = (Integer) itemlist.nextElement();
			Item item = stepdispatcher.getItem(itemid);
 			
			if (item.getAttrID() == 1) { // ATTRIBUT DEFINITION
 				definition = item.getValue().replaceAll("\"\"\"","'");
			}
		}

		
		
		// Printing the name of the Process
		HSSFRow row = sheet1.createRow((short)RowOffset);
		cell = row.createCell((short) offset);
		cell.setCellValue(hierarchie + " - " + processname);
		
		cell = row.createCell((short) 8);
		cell.setCellValue(definition);
		
		RowOffset++;
	}
	
	
	/**
	 * Walks the component's item IDs, resolves each one through DataManager.getItem and returns
	 * the value of the first item whose attribute ID is 1. In that value, each run of three
	 * double-quote characters becomes one apostrophe; for example, He said """hi""" becomes He
	 * said 'hi'. Returns an empty string when the component has no items or none with attribute ID
	 * 1.
	 */
	private String getDefinition(ProcessComponent component) {
		/* attributes: */
		Item item = null;
		String definition = "";

		// Print this process line with attributes 
		Enumeration itemlist = component.getItemIDs();
		
		while (itemlist.hasMoreElements()) {
			int itemid = (Integer) itemlist.nextElement();
			item = stepdispatcher.getItem(itemid);
			
			// Because of the early return, any later item with attribute ID 1 is ignored and only
			// the first one counts.
			if (item.getAttrID() == 1) { // ATTRIBUT DEFINITION
				definition = item.getValue().replaceAll("\"\"\"","'");
				return definition;
			}
		}
		return definition;

	}
	
	
	private Vector getProcessAreaIDs() {
		Vector v = new Vector();
		Enumeration e = peRep.getAllPE();
		while (e.hasMoreElements()){
			
			ProcessEntity entity = (ProcessEntity)e.nextElement();
		}
		
		return v;
	}
	
	private Vector getBusinessProcessbyProcessArea(int ProcessAreaID){
		Vector v = new Vector();
		
		return v;
	}
	
	private Vector getSubProcessIDs(int BusinessProcessID) {		
		Vector v = new Vector();
		Enumeration e = peRep.getAllPE();
		
		while (e.hasMoreElements()){
			ProcessEntity entity = (ProcessEntity)e.nextElement();
			
		}
		//Before we return the vector, we reverse it
		Object[] array = v.toArray() ;
		Collections.reverse(Arrays.asList(array)) ;
		Vector v2 = new Vector(Arrays.asList(array));
		v = v2 ;
		return v;
	}
	
	private Vector getSonProcessComponentsIDs(int ParentProcessComponentID){
		Vector v = new Vector();
		
		ProcessComponent pc = (ProcessComponent)peRep.getProcessEntity(ParentProcessComponentID);
		
		// add childs
		Enumeration e = pc.getChildsID();
		while (e.hasMoreElements()){v.add(e.nextElement());}
		
		return v;
	}
	
	/**
	 * Orders ProcessComponents by UID using String.compareTo, which compares character by
	 * character rather than by number, so "1.10" sorts before "1.2". Both arguments are cast to
	 * ProcessComponent, so the sorted list may hold only that type; anything else throws
	 * ClassCastException.
	 */
	public class UIDComparator implements Comparator{
		@Override
		public int compare(Object one, Object two){
			String UIDOne = ((ProcessComponent) one).getUID();
			String UIDTwo = ((ProcessComponent) two).getUID();

			// components without UID are sorted last
			if (UIDOne == null){
				// A null UID sorts after any non-null UID, so null against "1.1" returns 1. Two
				// null UIDs return 0, and Collections.sort is stable, so such components keep
				// their original relative order.
				return UIDTwo == null ? 0 : 1;
			} else if (UIDTwo == null){
				return -1;
			} else{
				return UIDOne.compareTo(UIDTwo);
			}
		}
	}
	
}
