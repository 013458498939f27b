/*
 * Copies one file to another on its own thread, reading through a Swing progress monitor so that a
 * dialog can show the copy and let the user cancel it. The two-file constructor sets the source
 * and the target, and start runs the copy. Every failure is reported in an error dialog rather
 * than thrown.
 */
package galrora.framework.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitorInputStream;

public class MonitoredFileCopy extends Thread{
	
   	public static int SUCCESS = 1;
	public static int UNKNOWNED_PROBLEM = 0;
	public static int FAILED_SRC_NOT_EXISTS = -1;
	public static int FAILED_DEST_ALREADY_EXISTS = -2;
	public static int FAILED_DEST_IS_NOT_DIRECTORY = -3;
	public static int FAILED_FILE_LOCKED = -4;
	public static int FAILED_TARGET_NOT_EXISTS = -5;
	
	int ch = 0;
	File srcFile, destFile;
	boolean overwriting = false;
	ProgressMonitorInputStream monitor = null;
	
	public MonitoredFileCopy(){
		super();
		
	}
	public MonitoredFileCopy(File srcfile, File dstfile){
		super("MonitoredFileCopy");
		
		srcFile = srcfile;
		destFile = dstfile;
	}
	public void run(){
    	    	// Both streams are closed on leaving this try, whether the copy ended or failed.
    	    	try (FileInputStream inputfile = new FileInputStream(srcFile);
			FileOutputStream outputfile = new FileOutputStream(destFile)) {
			try {
			    // The monitor wraps the file stream and counts the bytes read through it; its
			    // dialog has no parent component.
			    monitor = new ProgressMonitorInputStream(null, "Copying "+srcFile.getAbsolutePath() + " to "+destFile.getAbsolutePath(), inputfile);
				// The loop stops when the monitor reports no bytes that can be read without
				// blocking.
				while (monitor.available() > 0) {
					// read file (transfert file data)
					byte[] data = new byte[1024];
				    	// A read can return fewer than 1024 bytes, so only count bytes are
				    	// written: a 2500-byte file goes out as 1024, 1024 and 452.
				    	int count = monitor.read(data); 
				    	// write file (transfert file data)
					if (count > 0)
						outputfile.write(data, 0, count);
				}
			} catch (FileNotFoundException e) {
				JOptionPane.showMessageDialog(null, "The file was not found", "File Copy operation aborted ...", JOptionPane.ERROR_MESSAGE);
			} catch (InterruptedIOException e) {
				// The monitor's read throws this when the user presses Cancel, which leaves a
				// partial target file behind.
				JOptionPane.showMessageDialog(null, "The current copy file operation file was stopped, notice the item file is incomplete, you should delete the item file !", "File Copy operation aborted ...", JOptionPane.ERROR_MESSAGE);
			} 
    	    	} catch (Exception e) {
			// Any other failure, as a stream that cannot be opened or a write error, is shown too.
			JOptionPane.showMessageDialog(null, "The file could not be copied (" + e.getMessage() + "), notice the item file is missing or incomplete, you should delete the item file !", "File Copy operation aborted ...", JOptionPane.ERROR_MESSAGE);
		}
	}
	
}
