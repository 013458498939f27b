/*
 * Handles clicks on links in an XHTML panel. URIs starting with file: go to ItemFileManager with
 * the prefix removed, and every other URI is handed to the Windows URL protocol handler.
 */
package galrora.presentation_layer.page_displayer;

import galrora.core.file.ItemFileManager;

import java.io.IOException;

import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xhtmlrenderer.swing.BasicPanel;
import org.xhtmlrenderer.swing.LinkListener;

public class PageLinkListener extends LinkListener {
    
    protected XHTMLPanel panel;

    public PageLinkListener(XHTMLPanel panel) {
        this.panel = panel;
    }
    
    public void linkClicked(BasicPanel panel, String uri) 
    {
    	if (uri.startsWith("file:")) 
    	{
    		
            // Removes the five-character prefix; file:report.pdf becomes report.pdf.
            viewFile(uri.substring(5));
        } 
    	else 
    	{
            viewHyperLink(uri);
        }
    }
    
    private void viewFile(String file)
    {
    	ItemFileManager.getInstance().displayFile(file);
    }
    /**
     * Starts rundll32, which exists only on Windows; a failure to start is printed and never
     * rethrown.
     */
    public void viewHyperLink(String url) {
    	try {
  	      // open with the system handler, without going through a shell
  	      new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url).start();
  	    }catch(IOException ioe){
  	      System.err.println(ioe);
  	    }catch(Throwable t){
  	      t.printStackTrace();
  	    }
    	
    }
}
