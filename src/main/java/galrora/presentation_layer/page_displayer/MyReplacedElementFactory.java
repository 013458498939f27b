/*
 * Replaces every object element in a Flying Saucer page with a 500 by 300 native VLC player that
 * loads the element's file from the workspace's resources/files folder. The player is added to the
 * layout canvas and wrapped as a Swing replaced element. All other elements go to the default
 * Swing factory.
 */
package galrora.presentation_layer.page_displayer;

import galrora.Launcher;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JVLCPlayer;

import java.io.File;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.swing.SwingReplacedElement;
import org.xhtmlrenderer.swing.SwingReplacedElementFactory;

public class MyReplacedElementFactory extends SwingReplacedElementFactory {

	@Override
	public ReplacedElement createReplacedElement(LayoutContext context, BlockBox box, UserAgentCallback uac, int cssWidth, int cssHeight) {
		Element e = box.getElement();
		if (isFlash(e)) {
			// Opens the NativeSwing interface before the native player is created.
			NativeInterface.open();
			JVLCPlayer vlcPlayer = new JVLCPlayer(new NSOption[] {
            });
			vlcPlayer.setSize(500, 300);
			// the data attribute starts with "file:"
			String path = e.getAttribute("data");
			File fileRepository = new File(Launcher.WORKSPACES_DFTCONTAINER);
			// Drops the file: prefix added by HtmlPageRenderer. Example: data file:clip.wmv loads
			// workspaces/resources/files/clip.wmv, where ItemFileManager stores item files.
			path = fileRepository.getPath() + "/resources/files/" + path.substring(5);
			vlcPlayer.load(path);
			// Adding the player to the canvas lets it show as a real Swing component over the
			// rendered page.
			context.getCanvas().add(vlcPlayer);
			SwingReplacedElement sre = new SwingReplacedElement(vlcPlayer) {
				@Override
				public boolean isRequiresInteractivePaint() {
					return false;
				}
			};
			return sre;
		}
		return super.createReplacedElement(context, box, uac, cssWidth, cssHeight);
	}
	/**
	 * Matches on the tag name alone, ignoring case, and never on its type attribute.
	 */
	private boolean isFlash(Element e) {
		if (e.getNodeName().equalsIgnoreCase("object")) {
			return true;
		}
		return false;
	}
	
}
