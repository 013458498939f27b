/*
 * Command that asks the user where to save a report, writes the report with one of two generators,
 * then opens the file in the desktop application tied to it.
 */
package galrora.core.commands;

import galrora.Launcher;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;
import galrora.utils.report.ReportGeneratorArcheTOM;
import galrora.utils.report.ReportGeneratorArchiTAM;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

public class ComReportGenerator extends Command{
	
	public void execute() {
		JFileChooser chooser = new JFileChooser( "C:/" );
	    chooser.setDialogTitle( MsgManager.getInstance().getLabel("Generate"));
	    chooser.setFileSelectionMode( JFileChooser.FILES_ONLY);
	    chooser.setMultiSelectionEnabled(false);
	    chooser.setSelectedFile(new File("C:/report.xls"));
	    int result = chooser.showSaveDialog( MainFrame.getInstance() );
	    // Only cancel stops here; any other dialog result goes on with the selected file.
	    if ( result == JFileChooser.CANCEL_OPTION )
	    	return;
	    File reportFile = chooser.getSelectedFile();
	    // Launcher.tamMode picks the generator, and each generator gets the chosen file's path in
	    // its constructor.
	    if( !Launcher.tamMode )
	    	new ReportGeneratorArcheTOM(reportFile.getPath());
	    else
	    	new ReportGeneratorArchiTAM(reportFile.getPath());
	    
	    // Open the generated report with its associated application
	    String file = reportFile.toString();
		try {
			Desktop.getDesktop().open(new File(file));
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
	}

	public void unexecute() {
	}

}
