/*
 * Boots the desktop application: main sets policyNumber, logs the version and JVM properties, then
 * calls initialize on the lazily created singleton. initialize points I18nManager at the software
 * root folder, loads the licence file through PolicyManager, registers custom CSS property classes
 * and a decorator, and parses the main and secondary style sheets into CSS4SwingManager before
 * starting it. It then shows a ScreenShot window while DataManager and GUIManager start, hides it
 * and calls updateActivePE(1). The root folder is found once by walking up from the class location
 * and is cached in rootDirectory. The public static fields are configuration that initialize
 * reads, so they must be set before it runs.
 */
package galrora;

import I18N.I18nManager;

import galrora.data_layer.DataManager;
import galrora.presentation_layer.AlignCSS;
import galrora.presentation_layer.BackgroundGradientCSS;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.JPEMultilinePanelHoverCSSDecorator;
import galrora.presentation_layer.TextBreakCSS;
import galrora.presentation_layer.TextDirectionCSS;
import galrora.presentation_layer.TextReplaceCSS;
import galrora.utils.logging.Logger;

import css_parser.CSSParser;
import css_parser.PropertyCSSFactory;
import css_parser.StyleSheetCSS;

import csstoswing_engine.CSS4SwingManager;
import csstoswing_engine.CSSDecoratorFactory;

import java.awt.Dimension;
import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

import policy.PolicyManager;

import screenshot.ScreenShot;

public class Launcher {

	public static String VERSION = "3.0";

	public static final boolean SCAFFHOLDING = false;
	
	public static final boolean DEMO_VERSION = false;
	
	public static String WORKSPACES_DFTCONTAINER = "workspaces";
	
	private static Launcher launcher;

	/**
	 * Null until getSoftwareRootFolder finds the folder or setSoftwareRootFolder sets it; once it
	 * is non-null, the upward search is skipped.
	 */
	private File rootDirectory = null;
	
	private boolean isOnScaffholding = false;
	
	private boolean deletePrompt = true; 
	public static boolean tamMode = true; 
	public static String licenceDirectory ="C:/Programs/lili" ;
	public static boolean simpleNavigation = true;
	public static boolean displayITILMenu = false;
	public static boolean displayGenerateReport  = false;
	public static Dimension screenShotSize = new Dimension (400,400); 
	/**
	 * Appended to strings to build the software ID and the licence file name, so a null value
	 * yields the text null in both.
	 */
	public static Integer policyNumber = null;
	public static String frameIcon  = "img/Galrora.gif";
	public static boolean editable = true;
	public static String locale = "en";
	public static String replacedElementFactory;
	public static boolean displayItemsInDetailsTree = true;
	public static String mainStyleSheet = "galrora_swing.css";
	/**
	 * Each row holds a file name resolved against the root folder and the key under which addCss
	 * registers the parsed sheet; the first row has an empty key.
	 */
	public static String[][] secondaryStyleSheet = {
		{"level1TAM.css", ""},
		{"level2TAM.css", "level2TAM"},
		{"level2TAMTrue.css", "level2TAMTrue"},
		{"treeTAM.css", "treeTAM"},
		{"pageTAM.css", "pageTAM"}};
	public static boolean displayClassAttribute = false;
	public static int maxDemoDays = 7;
	
	
	private Launcher() {
		
	}

	public static Launcher getInstance() {
		if (launcher == null)
			launcher = new Launcher();

		return launcher;
	}

	public boolean isOnScaffholding() {
		return isOnScaffholding;
	}
	
	public void setOnScaffholding(boolean isOnScaffholding) {
		this.isOnScaffholding = isOnScaffholding;
	}
	

	public void initialize() {
		System.out.println("Launching");
		
		/*
		 * Initialize language management
		 */
		
		I18nManager.getInstance().setBundlePath(getSoftwareRootFolder().getPath());
		I18nManager.getInstance().setLocale(new Locale(locale));
		
		System.out.println("MailManager initialized");
	
		
		/*
		 * Initialize License Manager
		 */
		PolicyManager.getInstance().setSoftwareID(policyNumber+"");
		
		// With the defaults and policyNumber 23 the path is C:/Programs/lili/lili23.
		// loadLicenceFile is called only after both the software ID and the file are set.
		PolicyManager.getInstance().setLicenceFile(new File(licenceDirectory+"/lili"+policyNumber));
		
		
		PolicyManager.getInstance().loadLicenceFile();
		
		/*
		 * Initialize CSS
		 */
		//Default properties
		PropertyCSSFactory.addDefaultPropertyCSS(new AlignCSS().getClass());
		// Only the class is registered; each instance is created just to call getClass. All five
		// are added before any style sheet is parsed.
		PropertyCSSFactory.addDefaultPropertyCSS(new TextBreakCSS().getClass());
		PropertyCSSFactory.addDefaultPropertyCSS(new TextReplaceCSS().getClass());
		PropertyCSSFactory.addDefaultPropertyCSS(new BackgroundGradientCSS().getClass());
		PropertyCSSFactory.addDefaultPropertyCSS(new TextDirectionCSS().getClass());
		//Parsing
		StyleSheetCSS css = CSSParser.parseCSSFile(new File(getSoftwareRootFolder(), mainStyleSheet));
		//Decorators
		CSSDecoratorFactory.getInstance().putCSSDecorator(new JPEMultilinePanelHoverCSSDecorator());
		//Main style
		CSS4SwingManager.getInstance().setCss(css);
		//Other style
		for (int i = 0; i < secondaryStyleSheet.length; i++) {
			css = CSSParser.parseCSSFile(new File(getSoftwareRootFolder(), secondaryStyleSheet[i][0]));
			CSS4SwingManager.getInstance().addCss(css, secondaryStyleSheet[i][1]);
		}

		
		// Started only after the main sheet is set and every secondary sheet has been added.
		CSS4SwingManager.getInstance().start();

				// Timing starts when the splash window appears and is read again after GUI setup,
				// further down.
				long startScreenShot = System.currentTimeMillis();
				ScreenShot screenShot = new ScreenShot(null, 8000, null);
				screenShot.setSize(screenShotSize);
				screenShot.setLocationRelativeTo(null);
				screenShot.setVisible(true);
		

		// getSoftwareRootFolder already cached the folder during I18n setup, so this assignment
		// and the next one store that same File again.
		rootDirectory = getSoftwareRootFolder();


		
		/*
		 * Check validity of path to galrora object
		 */
		rootDirectory = getSoftwareRootFolder();
		
		// Exits with status 1 when the root folder is not a directory.
		if (!rootDirectory.isDirectory()) {
			System.err
					.println("FATAL ERROR : the PATH parameter is not a valid directory pathname.");
			System.exit(1);
		}

		
		
		
		/*
		 * Setup data management
		 */
		DataManager.getInstance().start();
		
		
		/*
		 * Setup communication between data management an
		 * presentation layers
		 */
		GUIManager.getInstance().initialize();
		
		long timeScreenShot = System.currentTimeMillis() - startScreenShot;
		// The user will see the screen-shot just in case it takes less than 6 ms,	 
		if (timeScreenShot < 6) {
			try {
	            Thread.sleep(2000L);
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
		}
		screenShot.setVisible(false);
		
		GUIManager.getInstance().updateActivePE(1);
	}

	
	/**
	 * This method is called when starting the application. It logs the version and JVM information,
	 * then initializes the launcher.
	 */
	public static void main(String[] args) {
		
		// Any Throwable from startup, errors included, is printed and main then returns; a
		// System.exit inside initialize still ends the JVM.
		try {
			// Must be set before initialize, which builds the software ID and the licence file
			// name from it.
			policyNumber = 23;
			System.out.println("Starting GalroRa version "+VERSION);
			/*
			 * LOG important system info
			 */
			Logger.getInstance().logMessage("Launcher", "Starting GalroRa version "+VERSION);

			
			/*
			 * Checks java.vm.version 
			 */
			System.out.println("\r\nDetecting JVM .....");
			// System.getProperty returns null for an absent property, and that prints as null in
			// this line.
			System.out.println(System.getProperty("java.runtime.name") + "(" + System.getProperty("java.vm.version") + ") running on :\r\n" + System.getProperty("os.name") + "(" + System.getProperty("user.country") + ")/"+ System.getProperty("sun.os.patch.level") + " - Version: "+ System.getProperty("os.version") + "(" + System.getProperty("os.arch") + ")");
			
			getInstance().initialize();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * This method searches for the folder containing all Galrora elements, 
	 * e.g.: images, css files, config files, jar file...
	 */
	public File getSoftwareRootFolder() {
		
		// The cached folder is returned, so later changes to the class location have no effect.
		if (rootDirectory != null)
			return rootDirectory;

		/*
		 * Look for current execution path from ClassLoader
		 */
		URL url = getClass().getResource("/");
		// From a jar the class path root has no URL; the jar's own location is walked up instead.
		if (url == null)
			url = getClass().getProtectionDomain().getCodeSource().getLocation();

		File file = null;

		try {
			file = new File(url.toURI());
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		
		System.out.println(file.getParent());
		// Stops at the first folder, starting with the location itself, named ArcheTOM or GALRORA
		// (exact case) or ArchiTAM or BOOK_FRAMEWORK (any case). For example, .../GALRORA/bin
		// moves up once and stops at GALRORA. With no match the loop stops at the file-system root
		// and returns that.
		while (  file.getParentFile() != null 
				&& (!file.getName().equals("ArcheTOM") &&
				!file.getName().equals("GALRORA") &&
				!file.getName().equalsIgnoreCase("ArchiTAM")&&
				!file.getName().equalsIgnoreCase("BOOK_FRAMEWORK")
		)) {
			file = file.getParentFile(); 
			System.out.println(file.getParent());
		}
		rootDirectory = file;
		return file;
	}

	
	
	
	/**
	 * Used to select/de-select delete perspective prompt
	 * 
	 * @param selected
	 */
	public void setDeletePrompt(boolean selected) {
		deletePrompt = selected;
	}

	
	public boolean isDeletePrompt() {
		return deletePrompt;
	}
	
	/**
	 * The licence file is saved only when setLicence accepts the text; rejected text is not
	 * written.
	 */
	public void saveKeyValue(String text) {
		
		boolean success = PolicyManager.getInstance().setLicence(text);
		if (success) {
			PolicyManager.getInstance().saveLicenceFile();
		}
			
	}
	public boolean isLicenceValide() {
		return PolicyManager.getInstance().isLicenceValide();
	}
	
	public File getLicenceFile() {
		// Resolved under the software root folder; with policyNumber 23 the file name is lili23.
		File file = new File(getSoftwareRootFolder(),"lili"+policyNumber);
		return file;
	}
	
	public void setSoftwareRootFolder(File softwareRootFolder) {
		// Replaces the cached folder. If this is called before initialize, initialize uses the
		// given folder instead of searching, and passing null makes the next lookup search again.
		this.rootDirectory = softwareRootFolder;
	}

}
