package galrora.presentation_layer.didacticiel;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
 * Lazily created on the first getInstance call, which also loads the help set. getInstance is not
 * synchronized.
 */
public class DidacticielBrain {
	
//------------------------------variables--------------------------------------

	private static DidacticielBrain didacticielBrain;
	private HelpBroker hb;
	private File helpFile = null;

	
//------------------------------constructor------------------------------------
	
	private DidacticielBrain() {
		// Sample.hs is resolved relative to this class's package. If loading fails, getHelpSet
		// returns null and the next line throws, so getInstance fails.
		HelpSet hs = getHelpSet("Sample.hs");
        hb = hs.createHelpBroker();
	}
	
//---------------------get instance of the class------------------------------  

	/**
     * patron singleton pour quand on a besoin d'une seule instance de la classe
     */
	public static DidacticielBrain getInstance() {
		if (didacticielBrain == null) {
			didacticielBrain = new DidacticielBrain();
		}
		return didacticielBrain;
	}
	
//---------------------launch didacticiel--------------------------------------

	public void runDidacticiel() {
		// With no helpFile, the JavaHelp table of contents opens. Otherwise the file is opened
		// through the Windows command shell.
		if (helpFile == null) {
			hb.setCurrentView("TOC");
	        hb.setDisplayed(true);
		} else {
			try {
				// The path is quoted so spaces survive. /C runs the command and exits, and /Q
				// turns echo off. Failures are printed, not thrown.
				Runtime.getRuntime().exec("cmd /Q /C \"" + helpFile + "\"");
			} catch (IOException ioe) {
				System.err.println(ioe);
			} catch (Throwable t) {
				t.printStackTrace();
			}	
		}	
	}

	public void displayHelp() {
		runDidacticiel();
	}

//------------------------------load the help set--------------------------------
	
	public HelpSet getHelpSet(String helpsetfile)
	{
		HelpSet hs = null;
		// find the HelpSet file and create the HelpSet object
		this.getClass().getClassLoader();
		try
		{
			URL hsURL =  this.getClass().getResource(helpsetfile);
			hs = new HelpSet(null,hsURL);
		}
		catch (Exception e)
		{
			// Print info to the console
			System.out.println("HelpSet: "+e.getMessage());
			System.out.println("HelpSet: " + helpsetfile + " non trouvé");
		}
		return hs;
	}

    public static void main(String[] args) {
    }
  
    /**
     * affiche l'aide demandée par le bouton d'aide de la boite
     * 
     */  
    public void displayHelp(String id, Window frame){
        // When helpFile is set, id and frame are ignored and the whole file is opened instead.
        if (helpFile == null) {
            hb.setSize(new Dimension(950, 600));
            hb.setCurrentID(id);
            hb.setDisplayed(true);
        } else {
            runDidacticiel();
        }
    }


//----------------------------setter and getter-------------------------------------
	
	public File getHelpFile() {
		return helpFile;
	}

	public void setHelpFile(File helpFile) {
		this.helpFile = helpFile;
	}




}
