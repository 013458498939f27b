/*
 * Adds text selection and Ctrl+C copying to an XHTMLPanel. The constructor installs a
 * SelectionHighlighter, stores it as a client property keyed by its class, and binds ActionCopy to
 * Ctrl+C while the panel has focus. The action reads the highlighter back from the event's source
 * panel, so it works only on panels set up by this constructor. It then puts the selected text on
 * the system clipboard.
 */
package galrora.presentation_layer.page_displayer;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.ranges.Range;
import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xhtmlrenderer.swing.SelectionHighlighter;

public class XhtlmRendererTextSelector {

	private static final String CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
	"<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
	"   <body>" +
	"      <div>" +
	"         <span>(5:29 PM) </span>" +
	"         <span>Doe, Jane: </span>" +
	"         <span>This is a test of the selection highlighter.</span>" +
	"      </div>" +
	"   </body>" +
	"</html>";

	final XHTMLPanel panel;
	SelectionHighlighter sh = new SelectionHighlighter();
	public XhtlmRendererTextSelector(XHTMLPanel panel)
	{
		this.panel = panel;
		panel.registerKeyboardAction(
				new ActionCopy(), 
				KeyStroke.getKeyStroke( KeyEvent.VK_C , KeyEvent.CTRL_MASK) , 
				JComponent.WHEN_FOCUSED );
		

		sh.install(panel);
		
		// Storing it under its class lets ActionCopy find the highlighter from the panel alone.
		panel.putClientProperty(SelectionHighlighter.class, sh);
	}
	
	  public class ActionCopy
      extends AbstractAction
      implements ClipboardOwner
  {

      public ActionCopy()
      {
          super( "Copy action" );
          this.setEnabled( true );
      }

      @Override
      public void actionPerformed(ActionEvent event)
      {
          // The cast holds because the action is only registered on an XHTMLPanel.
          XHTMLPanel comp = (XHTMLPanel)event.getSource();
          SelectionHighlighter sh = (SelectionHighlighter)comp.getClientProperty(SelectionHighlighter.class);
          Range range = sh.getSelectionRange();
          // cloneContents copies the selected nodes, and getTextContent flattens them to plain
          // text without markup.
          DocumentFragment df = range.cloneContents();
          System.out.println( df.getTextContent());
          StringSelection stringSelection = new StringSelection( df.getTextContent() );
          Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
          // This action becomes the clipboard owner; losing ownership later does nothing.
          clipboard.setContents( stringSelection, this );
      }

      @Override
      public void lostOwnership( Clipboard clipboard, Transferable contents )
      {
      }

  }
}
