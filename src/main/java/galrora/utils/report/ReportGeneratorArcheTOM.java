/*
 * Builds an Excel workbook that lists the process tree from the repository, one row per component,
 * and writes it to the file given to the constructor. The constructor runs all of the work.
 * printHeader creates the sheet, fonts, styles, page header and the two label rows, and computes
 * maxRank by walking each component's parent chain. generateReport then walks the tree in preorder
 * and places each component's UID and name in the column for its depth, with its brief and
 * extended descriptions in the two columns after the deepest level. The sheet, the styles,
 * RowOffset and maxRank are shared fields, so printHeader has to run before any data row is
 * written.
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
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ReportGeneratorArcheTOM {
    
	/**
	 * Orders components by their dotted UIDs part by part, comparing numerically, so "1.9" sorts
	 * before "1.10". UIDs equal to "Not Applicable" (ignoring case) sort after all others.
	 */
	public class UIDComparator implements Comparator<ProcessComponent> {
		public int compare(ProcessComponent one, ProcessComponent two) {
			String UIDOne = one.getUID().trim();
			String UIDTwo = two.getUID().trim();
			// Two "Not Applicable" UIDs are equal, and either one sorts after any real UID,
			// whichever side it is on.
			if (UIDOne.equalsIgnoreCase("Not Applicable"))
				return UIDTwo.equalsIgnoreCase("Not Applicable") ? 0 : 1;

			if (UIDTwo.equalsIgnoreCase("Not Applicable"))
				return -1;

			if (UIDOne.equals(UIDTwo))
				return 0;
			else {
				// A UID with no dot is treated as a child of 1, so "5" is compared as "1.5"
				// against "1.4" and sorts after it.
				if (UIDOne.indexOf(".") < 0) {
					UIDOne = "1." + UIDOne;
				}
				if (UIDTwo.indexOf(".") < 0) {
					UIDTwo = "1." + UIDTwo;
				}
				StringTokenizer tokenizeOne = new StringTokenizer(UIDOne, ".");
				StringTokenizer tokenizeTwo = new StringTokenizer(UIDTwo, ".");
				while (tokenizeOne.hasMoreTokens()) {
					String tokenOne = tokenizeOne.nextToken();
					if (tokenizeTwo.hasMoreTokens()) {
						int compare = 0;
						String tokenTwo = tokenizeTwo.nextToken();

						// When either part is not a number, parseInt throws and the parts are
						// compared as strings, so "a" against "2" falls back to character order.
						try {
							Integer valOne = Integer.parseInt(tokenOne);
							Integer valTWO = Integer.parseInt(tokenTwo);
							compare = valOne.compareTo(valTWO);
						} catch (Exception e) {
							compare = tokenOne.compareTo(tokenTwo);
						}

						// The first differing part decides the order. Otherwise the first UID
						// still has parts left, so it is the longer one and sorts after, as
						// "1.2.1" does after "1.2".
						if (compare != 0)
							return compare;
					} else
						return 1;
				}
				// The first UID ran out of parts while all shared parts matched, so the shorter
				// UID sorts first: "1.2" before "1.2.1". When both ran out, their parts are equal.
				return tokenizeTwo.hasMoreTokens() ? -1 : 0;
			}
		}
	}

    // NewWorkbook
    HSSFWorkbook wb = new HSSFWorkbook();

    //NewSheet
    HSSFSheet sheet1 = null;

    //NewFonts
    HSSFFont font1 = null;
    HSSFFont font2 = null;
    HSSFFont font3 = null;

    //New Styles
    HSSFCellStyle defaultstyle = null;
    HSSFCellStyle titlestyle = null;
    HSSFCellStyle subtitlestyle = null;
    //New Header
    HSSFHeader header = null;
    /**
     * Reused as scratch by printHeader and printProcessEntityLine for whichever cell was created
     * last.
     */
    HSSFCell cell = null;


    int Currentlevel = 1;

    /**
     * Index of the next sheet row to write. It starts at 3, and generateReport bumps it to 4
     * before the first data row, so rows 2 and 3 stay empty.
     */
    int RowOffset = 3;
    /**
     * Deepest rank found by printHeader. Level labels go in columns 0 to maxRank-1, the brief
     * description in column maxRank and the extended description in column maxRank+1.
     */
    int maxRank = 0;
     

    /**
     * Shared repository singletons. The process data comes from peRep and each item's text from
     * stepdispatcher.
     */
    PE_Repository peRep = PE_Repository.getInstance();
    PETypeRepository peTypeRep = PETypeRepository.getInstance();
    AttributeRepository attrRep = AttributeRepository.getInstance();
    ItemRepository itemRep = ItemRepository.getInstance();
    DataManager stepdispatcher = DataManager.getInstance();
 
    Hierarchycalculator hc = Hierarchycalculator.getInstance();

    String reportfilename = "";

    /**
     * Building an instance generates and writes the whole report at once, so each instance
     * produces exactly one file.
     */
    public ReportGeneratorArcheTOM(String filename) {
        reportfilename = filename;
        generateReport();
    }



    /**
     * Sets up the single sheet, its styles and its page header. It writes the title in row 0 and
     * the column labels in row 1, and sets maxRank, which every later row relies on for its
     * layout.
     */
    private void printHeader()
    {

        sheet1 = wb.createSheet("GalroRa");

        font1 = wb.createFont();
        font2 = wb.createFont();
        font3 = wb.createFont();

        defaultstyle = wb.createCellStyle();
        titlestyle = wb.createCellStyle();
        subtitlestyle = wb.createCellStyle();

        header = sheet1.getHeader();
        header.setCenter("GalroRa Report");
        header.setLeft("GalroRa Report Generator");

        // The right-hand header part is the current date and time in SimpleDateFormat's default
        // pattern for the locale, prefixed with a header font code.
        header.setRight(HSSFHeader.font("Stencil-Normal", "Italic") + (new SimpleDateFormat()).format(new Date()));


        //Set Fonts styles for the global document
        font1.setFontHeightInPoints((short) 10);
        font1.setFontName("Arial");

        // The default style (10 pt Arial, left and top aligned, thin borders) is created here, but
        // the data rows written by generateReport do not apply it.
        defaultstyle.setFont(font1);
        defaultstyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
        defaultstyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
        
        defaultstyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        defaultstyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
        defaultstyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        defaultstyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);

        defaultstyle.setTopBorderColor((short) 49);
        defaultstyle.setBottomBorderColor((short) 49);
        defaultstyle.setLeftBorderColor((short) 49);
        defaultstyle.setRightBorderColor((short) 49);

        //Set title styles
        font2.setFontHeightInPoints((short) 14);
        font2.setItalic(true);
        font2.setBoldweight(font2.BOLDWEIGHT_BOLD);
        titlestyle.setFont(font2);

        //Set subtitle styles
        font3.setFontHeightInPoints((short) 10);
        font3.setItalic(true);
        font3.setBoldweight(font3.BOLDWEIGHT_BOLD);
        subtitlestyle.setFont(font3);

        subtitlestyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        subtitlestyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
        subtitlestyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
        subtitlestyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);

        //Generates default labels
        HSSFRow row1 = sheet1.createRow((short) 0);
        cell = row1.createCell((short) 0);
        cell.setCellStyle(titlestyle);
        cell.setCellValue("Business Process Framework (eTOM)");
 
        // maxRank is the largest parent-chain depth over every component in the list. For
        // components at ranks 1, 2 and 4, maxRank is 4. With an empty list it stays 0, so there
        // are no level labels and the descriptions land in columns 0 and 1.
        ArrayList<ProcessComponent> peList = PE_Repository.getInstance().getPEList();
        for(int i=0; i<peList.size(); i++) {
            ProcessComponent currentComponent = peList.get(i);
            int rank = getProcessRank(currentComponent);
            if(rank > maxRank) maxRank = rank;
        }
        
        HSSFRow row2 = sheet1.createRow((short) 1);
        // Labels start at "Level 0", so column i heads components of rank i+1. Only the deepest
        // level column is widened.
        for(int i=0; i<maxRank; i++) {
        	cell = row2.createCell((short) i);
        	cell.setCellStyle(subtitlestyle);
            cell.setCellValue("Level " + i);
            if(i == maxRank-1) {
            	sheet1.setColumnWidth((short)i,(short)20050);
            }
        }
        // The two description columns come straight after the level columns, matching the columns
        // generateReport writes for each row.
        cell = row2.createCell((short) maxRank);
    	cell.setCellStyle(subtitlestyle);
        cell.setCellValue("Brief Description");
        sheet1.setColumnWidth((short)maxRank,(short)-25536);
        
        cell = row2.createCell((short) (maxRank+1));
    	cell.setCellStyle(subtitlestyle);
        cell.setCellValue("Extended Description");
        sheet1.setColumnWidth((short) (maxRank+1),(short)-25536);
        
    }

    /**
     * Writes one row per tree node below the root, in preorder, so every parent appears directly
     * above its subtree. It then saves the workbook to reportfilename.
     */
    private void generateReport() {
    	printHeader();
    	// Moves from row 3 to row 4, leaving a blank row between the labels and the data.
    	RowOffset++;
    	DefaultMutableTreeNode treeNode = PE_Repository.getInstance().createTotalProcessTree();
    	Enumeration enumer = treeNode.preorderEnumeration();
    	enumer.nextElement(); // First value is for root node.
    	
    	while(enumer.hasMoreElements()) {
    		DefaultMutableTreeNode node = (DefaultMutableTreeNode)enumer.nextElement();
    		ProcessComponent currentComponent = (ProcessComponent)node.getUserObject();
    		// The rank is recomputed from the parent IDs rather than from the node's depth in the
    		// tree, so it lines up with the maxRank columns from printHeader.
    		int rank = getProcessRank(currentComponent);
    		HSSFRow row = sheet1.createRow((short)RowOffset);
            // Blank cells fill columns 1 to rank-1. The last one is then replaced by the label
            // cell, so for rank 3 column 1 stays blank and the label goes in column 2.
            for(int e=1; e<rank; e++) row.createCell((short) e).setCellValue("");
            row.createCell((short) (rank-1)).setCellValue(currentComponent.getUID() + " - " + currentComponent.getName());
            // Both description columns are filled even when the component has no matching item, in
            // which case they hold empty strings.
            row.createCell((short) maxRank).setCellValue(getDefinition(currentComponent));
            row.createCell((short) (maxRank+1)).setCellValue(getExtendedDescription(currentComponent));
            RowOffset++;
    	}
    	// try-with-resources closes the stream even when the write throws.
    	try (FileOutputStream fileOut = new FileOutputStream(reportfilename)) {
    		wb.write(fileOut);
    	}
    	catch(Exception e2) {
    		// A failed write is reported in a dialog and on the console, not thrown, so the
    		// constructor still returns normally.
    		JOptionPane.showMessageDialog(null,"An error occured while generating the report: \n   " + e2.getMessage(),"Reports generation failed",JOptionPane.ERROR_MESSAGE);
    		System.out.println("Error in Report Generator : " + e2.getMessage());
    		e2.printStackTrace();
    	}
    }
    
    /**
     * Returns 1 plus the number of ancestors, found by following parent IDs until one is 0 or
     * less. A top-level component gives 1, and its child gives 2. Each parent ID on the way must
     * resolve to an entity in the repository.
     */
    private int getProcessRank(ProcessEntity pc){
    	int value = 1;
    	while(pc.getParentProcessComponentID() > 0) {
    		pc = PE_Repository.getInstance().getProcessEntity(pc.getParentProcessComponentID());
    		value++;
    	}
    	return value;
    }
    
    /**
     * Walks three process areas, each labelled through MsgManager. For each business process it
     * nests through descendants down to eight levels, writing each one with
     * printProcessEntityLine. Every row gets a label of the area label and the business-process
     * index, followed by the entity's own hierarchy. A write failure here is only printed, with no
     * dialog.
     */
    private void generateReportOLD() {
        printHeader();
        RowOffset++;
        String PAlabel = "";
        Vector vPAID = getProcessAreaIDs();
        Enumeration PAIDs = vPAID.elements();
        // #ProcessArea loop
        for (int i = 1; i <= 3; i++) {
            // Area numbers 1, 2 and 3 are tied to the message keys "SIP", "OPS" and "EM" in that
            // order.
            if (i == 1) PAlabel = MsgManager.getInstance().getLabel("SIP");
            else if (i == 2) PAlabel = MsgManager.getInstance().getLabel("OPS");
            else if (i == 3) PAlabel = MsgManager.getInstance().getLabel("EM");

            Vector vBPID = getBusinessProcessbyProcessArea(i);
            Enumeration BPIDs = vBPID.elements();
            int bpindex = 1;
            // #BusinessProcess loop
            while (BPIDs.hasMoreElements()) {
                int bpid = ((Integer) BPIDs.nextElement()).intValue();
                // The business-process line gets a ".0" suffix. Its descendants use the bare
                // index, and printProcessEntityLine appends their own hierarchy to it.
                printProcessEntityLine(bpid, PAlabel + " " + bpindex + ".0");

                int sbindex = 1;
                Vector vlistSubProcesses = getSubProcessIDs(bpid);
                Enumeration listSubProcesses = vlistSubProcesses.elements();
                // #SubProcess loop
                while (listSubProcesses.hasMoreElements()) {
                    int spid = (Integer) listSubProcesses.nextElement();
                    printProcessEntityLine(spid, PAlabel + " " + bpindex);

                    Vector vListActivity = getSonProcessComponentsIDs(spid);
                    Enumeration listActivities = vListActivity.elements();
                    // #Activity Loop
                    while (listActivities.hasMoreElements()) {
                        int activityid = (Integer) listActivities.nextElement();
                        printProcessEntityLine(activityid, PAlabel + " " + bpindex);
                        Vector vListTasks = getSonProcessComponentsIDs(activityid);
                        Enumeration listTasks = vListTasks.elements();
                        // #Task loop
                        while (listTasks.hasMoreElements()) {
                            int taskid = (Integer) listTasks.nextElement();
                            printProcessEntityLine(taskid, PAlabel + " " + bpindex);

                            Vector vListPL5 = getSonProcessComponentsIDs(taskid);
                            Enumeration listPL5 = vListPL5.elements();
                            // #PL5 loop
                            while (listPL5.hasMoreElements()) {
                                int pl5id = (Integer) listPL5.nextElement();
                                printProcessEntityLine(pl5id, PAlabel + " " + bpindex);

                                Vector vListPL6 = getSonProcessComponentsIDs(pl5id);
                                Enumeration listPL6 = vListPL6.elements();
                                // #PL6 loop
                                while (listPL6.hasMoreElements()) {
                                    int pl6id = (Integer) listPL6.nextElement();
                                    printProcessEntityLine(pl6id, PAlabel + " " + bpindex);

                                    Vector vListPL7 = getSonProcessComponentsIDs(pl6id);
                                    Enumeration listPL7 = vListPL7.elements();
                                    // #PL7 loop
                                    while (listPL7.hasMoreElements()) {
                                        int pl7id = (Integer) listPL7.nextElement();
                                        printProcessEntityLine(pl7id, PAlabel + " " + bpindex);

                                        Vector vListPL8 = getSonProcessComponentsIDs(pl7id);
                                        Enumeration listPL8 = vListPL8.elements();
                                        // #PL8 loop
                                        while (listPL8.hasMoreElements()) {
                                            int pl8id = (Integer) listPL8.nextElement();
                                            printProcessEntityLine(pl8id, PAlabel + " " + bpindex);
                                            pl8id++;
                                        } //end of PL8
                                        pl7id++;
                                    } //end of PL7
                                    pl6id++;
                                } //end of PL6
                                pl5id++;
                            } //end of PL5
                            taskid++;
                        } //end of Task
                        activityid++;
                    } //end of Activity
                    spid++;
                } //end of subprocess
                bpindex++;
            } //end of BP
        } // end of Process Area

        try (FileOutputStream fileOut = new FileOutputStream(reportfilename)) {
            wb.write(fileOut);
        }
        catch (Exception e) {
            System.out.println("Error in Report Generator : " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Writes one row at RowOffset: the label "hierarchy - name" in column 0 and the definition in
     * column 8. It then advances RowOffset.
     */
    private void printProcessEntityLine(int peid, String startinghierarchy) {


        String hierarchie = "";
        String processname = "";
        String subhierarchy = "";

        int ProcessID = peid;
        String definition = "To Be Defined";
        ProcessEntity pe = null;

        int offset = 0;

        // The entity must exist in the repository, since its name and items are read without a
        // check.
        pe = peRep.getProcessEntity(peid);
        processname = pe.getName();
        subhierarchy = peRep.getHierarchy(peid);
        // When the repository gives a hierarchy for this entity, it is joined to the starting
        // label with a dot, as "SIP 1" plus "2.3" gives "SIP 1.2.3". Otherwise the starting label
        // is used alone.
        hierarchie = (subhierarchy != "") ? startinghierarchy + "." + peRep.getHierarchy(peid) : startinghierarchy;

        //Get Defnition
        Enumeration itemlist = pe.getItemIDs();
        Item item = null;
        // The loop does not stop at a match, so the last item with attribute ID 1 supplies the
        // definition. Without one, the text stays "To Be Defined".
        while (itemlist.hasMoreElements()) {
            int itemid = ((Integer) itemlist.nextElement()).intValue();

            item = stepdispatcher.getItem(itemid);
            if (item.getAttrID() == 1)
                definition = item.getValue().replaceAll("\"\"\"", "'");
        }
 
        HSSFRow row = sheet1.createRow((short) RowOffset );
        cell = row.createCell((short) offset);
        cell.setCellValue(hierarchie + " - " + processname);

        cell = row.createCell((short) 8);
        cell.setCellValue(definition);
        RowOffset++;
        
    }




	/**
	 * Returns the value of the first item with attribute ID 1, with every run of three double
	 * quotes replaced by an apostrophe. It returns an empty string when no item matches.
	 */
	private String getDefinition(ProcessComponent component) {
        //Get Defnition
        Enumeration itemlist = component.getItemIDs();
        Item item = null;
        while (itemlist.hasMoreElements()) {
            int itemid = ((Integer) itemlist.nextElement()).intValue();

            item = stepdispatcher.getItem(itemid);
            if (item.getAttrID() == 1)
                return item.getValue().replaceAll("\"\"\"", "'");
        }
        return "";
	}

	/**
	 * Works like getDefinition but takes the first item with attribute ID 2.
	 */
	private String getExtendedDescription(ProcessComponent component) {
        //Get extended description
        Enumeration itemlist = component.getItemIDs();
        Item item = null;
        while (itemlist.hasMoreElements()) {
            int itemid = ((Integer) itemlist.nextElement()).intValue();

            item = stepdispatcher.getItem(itemid);
            if (item.getAttrID() == 2)
                return item.getValue().replaceAll("\"\"\"", "'");
        }
        return "";
	}



    private Vector getProcessAreaIDs() {
        Vector v = new Vector();
        ProcessEntity entity;
        Enumeration e = peRep.getAllPE();
        while (e.hasMoreElements()) {
            entity = (ProcessEntity) e.nextElement();
        }
        return v;
    }

    private Vector getBusinessProcessbyProcessArea(int ProcessAreaID) {
        Vector v = new Vector();
        return v;
    }

    /**
     * The collected IDs are returned in reverse order of collection.
     */
    private Vector getSubProcessIDs(int BusinessProcessID) {
        Vector v = new Vector();
        ProcessEntity entity;
        Enumeration e = peRep.getAllPE();
        while (e.hasMoreElements()) {
            entity = (ProcessEntity) e.nextElement();
        }
 
        Object[] array = v.toArray();
        Collections.reverse(Arrays.asList(array));
        Vector v2 = new Vector(Arrays.asList(array));
        v = v2;
        return v;
    }

    /**
     * Copies the child IDs of the given component into a new Vector. The ID must name an entity
     * that is a ProcessComponent, or the cast fails.
     */
    private Vector getSonProcessComponentsIDs(int ParentProcessComponentID) {

        Vector v = new Vector();
        ProcessComponent pc = (ProcessComponent) peRep.getProcessEntity(ParentProcessComponentID);
        Enumeration e = pc.getChildsID();
        while (e.hasMoreElements()) v.add(e.nextElement());
        
        return v;
    }
    
    /**
     * Runs test and discards its result.
     */
    public static void main(String[] test) {
	    test();
    }
    
    /**
     * Repeats the comparator's logic on the fixed pair "1.2.3" and "1.2.10". The third parts
     * compare as the integers 3 and 10, giving -1, where a string comparison would have put "10"
     * first.
     */
    public static int test() {
   	  	String UIDOne = "1.2.3";
   	  	String UIDTwo = "1.2.10";
		// Unlike UIDComparator, two "Not Applicable" UIDs give 1 here rather than 0.
		if (UIDOne.equalsIgnoreCase("Not Applicable"))
			return 1;

		if (UIDTwo.equalsIgnoreCase("Not Applicable"))
			return -1;

		if (UIDOne.equals(UIDTwo))
			return 0;
		else {
			if (UIDOne.indexOf(".") < 0) {
				UIDOne = "1." + UIDOne;
			}
			if (UIDTwo.indexOf(".") < 0) {
				UIDTwo = "1." + UIDTwo;
			}
			StringTokenizer tokenizeOne = new StringTokenizer(UIDOne, ".");
			StringTokenizer tokenizeTwo = new StringTokenizer(UIDTwo, ".");
			while (tokenizeOne.hasMoreTokens()) {
				String tokenOne = tokenizeOne.nextToken();
				if (tokenizeTwo.hasMoreTokens()) {
					int compare = 0;
					String tokenTwo = tokenizeTwo.nextToken();

					try {
						Integer valOne = Integer.parseInt(tokenOne);
						Integer valTWO = Integer.parseInt(tokenTwo);
						compare = valOne.compareTo(valTWO);
					} catch (Exception e) {
						compare = tokenOne.compareTo(tokenTwo);
					}

					if (compare != 0)
						return compare;
				} else
					return 1;
			}
			// The comparator returns 0 or -1 depending on the second UID's remaining parts, but
			// this always returns -1 once the first UID runs out of parts.
			return -1;
		}
    }


}
