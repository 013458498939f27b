package galrora.presentation_layer;

import I18N.I18nManager;

import galrora.Launcher;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 *Represents the frame of the IGT. Use a  Singleton pattern.
 */
public class MainFrame extends JFrame implements WindowListener{

	/**
	 * Shared by all three accessors. Switching decoration builds a new frame, because
	 * Frame.setUndecorated throws once a frame is displayable.
	 */
	private static MainFrame mainFrameInstance = null;

	ImageIcon icon;
	
	/**
	 * Creates the frame on the given graphics configuration, sets its title,
	 * icon and size, and registers it as its own window listener.
	 *
	 * @param gc the graphics configuration of the screen device to use.
	 */
	@SuppressWarnings("deprecation")
	private MainFrame(GraphicsConfiguration gc){
		super(gc);
		this.setName("mainFrame");
		this.setTitle(I18nManager.getInstance().getLabel("application.title"));
		
		//set the frame icon
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		URL url;
		try {   
			File file = new File(Launcher.frameIcon);

			// File.toURL is deprecated, hence the annotation on the constructor. A malformed URL
			// only prints a trace, and the frame is built without an icon.
			url = file.toURL();

			Image image = toolkit.getImage(url);

			this.setIconImage(image);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		final Toolkit t = Toolkit.getDefaultToolkit();
		final Dimension screenDim = t.getScreenSize();
	    // The height is reduced by 50 pixels; a 1920x1080 screen gives a 1920x1030 frame.
	    final Dimension realScreen = new Dimension(screenDim.getSize().width,screenDim.getSize().height-50);
		this.setSize(realScreen); 		
		// The frame listens to its own window events, so closing it ends the application.
		addWindowListener(this);
	}	
	
	/**
	 * Redefinition of the method to force the revalidate and repaint of the mainFrame content after notify of the
	 * new rootPane which embed the new mainRootPane.
	 * @param rootPane the new RootPane embedded by the swingUtilities.
	 */
	public void setRootPane(MainRootPane rootPane) {
		// This overloads rather than overrides JFrame.setRootPane, so it runs only for arguments
		// typed MainRootPane. Validate and repaint make the new content show at once.
		super.setRootPane(rootPane);
		super.validate();
		super.repaint();
	}

	/**
	 * Returns the current instance of this MainFrame with a decoration
	 */
	public static MainFrame getInstance() {
		//manage only one instance of the AppFrame
		if (mainFrameInstance == null) {
			// An existing instance is returned whatever its decoration; a decorated frame is built
			// only when none exists.
			mainFrameInstance = getDecoratedInstance();
		}
		return mainFrameInstance;
	}
	
	public static MainFrame getUndecoratedInstance() {
		if (mainFrameInstance==null||!mainFrameInstance.isUndecorated()) {		
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice gs = ge.getDefaultScreenDevice();
			mainFrameInstance = new MainFrame(gs.getDefaultConfiguration());
			mainFrameInstance.setUndecorated(true);
		}
		return mainFrameInstance;
	}
	
	public static MainFrame getDecoratedInstance() {
		if (mainFrameInstance==null||mainFrameInstance.isUndecorated()) {		
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice gs = ge.getDefaultScreenDevice();

			mainFrameInstance = new MainFrame(gs.getDefaultConfiguration());
			mainFrameInstance.setUndecorated(false);
		}
		return mainFrameInstance;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
		// Exit is requested from both windowClosing and windowClosed, so it may be reached from
		// either event.
		GUIManager.getInstance().exit();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		GUIManager.getInstance().exit();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	public void windowDeactivated(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {
		
	}	
	
}
