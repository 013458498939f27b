/*
 * Builds, once at construction, an Apache ECS HTML page for one process entity, which getHtml
 * returns. The head links a screen and a print stylesheet; the body holds a page div with a
 * header, the escaped name as title and a UID section. Then one section follows for each attribute
 * listed by GUIManager that has items, or for every attribute when displayEmptySection is set.
 * Items are drawn by type: hyperlinks as anchors, files as a video object, inline image or file
 * link, and any other type as escaped text paragraphs.
 */
package galrora.presentation_layer.page_displayer;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.presentation_layer.GUIManager;

import editor.dialog.HTMLEntities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.imageio.ImageIO;

import org.apache.ecs.html.A;
import org.apache.ecs.html.Body;
import org.apache.ecs.html.Div;
import org.apache.ecs.html.Head;
import org.apache.ecs.html.Html;
import org.apache.ecs.html.IMG;
import org.apache.ecs.html.Link;
import org.apache.ecs.html.P;
import org.apache.ecs.wml.Img;
import org.apache.ecs.xhtml.object;
import org.apache.ecs.xhtml.param;

public class HtmlPageRenderer
{
    /**
     * May be null; the page then stops after the header div.
     */
    ProcessEntity pe = null;
    	 
	private Html html = new Html();
	private Head head = new Head();
	private Body body = new Body();
	
	/**
	 * Relative stylesheet hrefs, resolved against wherever the page is loaded from.
	 */
	String eTOMCSSPath = "eTOM.css";
	
	String eTOMCSSPrintPath = "eTOMPrint.css";
	/**
	 * When true, attributes with no items still get a titled, empty section.
	 */
	boolean displayEmptySection = false;
	
	public HtmlPageRenderer(ProcessEntity displayedProcessEntity)
	{
		this(displayedProcessEntity,false);
	}
	
	public HtmlPageRenderer(ProcessEntity displayedProcessEntity,boolean displayEmptySection)
	{
		pe = displayedProcessEntity;
		this.displayEmptySection = displayEmptySection;
		// The whole page is built here; setHtml swaps in another document without rebuilding
		// anything.
		transcriptPage();
	}
	
	public Html getHtml() {
		return html;
	}

	public void setHtml(Html html) {
		this.html = html;
	}
	
	private void transcriptPage()
	{
		transcriptProcessPage();
	}
	
	private void transcriptProcessPage()
	{
		// The two links differ only in media, so screen and print each get their own sheet.
		Link link = new Link();
		link.setHref(eTOMCSSPath);
		link.setRel("stylesheet");
		link.setType("text/css");
		link.setMedia("screen");
		link.setNeedClosingTag(true);
		head.addElement(link);
		
		link = new Link();
		link.setHref(eTOMCSSPrintPath);
		link.setRel("stylesheet");
		link.setType("text/css");
		link.setMedia("print");
		link.setNeedClosingTag(true);
		head.addElement(link);
		
		html.addElement(head);
		html.addElement(body);

		
		Div divPage = new Div();
		divPage.setClass("page");
		body.addElement(divPage);
		
		Div divHeader = new Div();
		divHeader.setClass("header");
		divPage.addElement(divHeader);
		
		
		if(pe == null)
		{
			return;
		}
		
		Div divPETitle = new Div();
		divPETitle.setClass("process-title");
		
		
		
		P p = new P();
		p.addAttribute("width", "100%");
		p.setClass("process-title");
		p.setNeedClosingTag(true);
		String text = pe.getName();
		// The name is escaped, so markup characters in it show as typed.
		text = HTMLEntities.htmlentities(text);
		p.setTagText(text);
		divPETitle.addElement(p);
		
		divPage.addElement(divPETitle);
		
		Div divAttribute = new Div();
		divAttribute.setClass("section");
		
		p = new P();
		p.setClass("section-title");
		p.setNeedClosingTag(true);
		// The label text comes from the I18N key process.uid, followed by the escaped UID.
		p.setTagText(I18nManager.getInstance().getLabel("process.uid") + ": " + HTMLEntities.htmlentities(pe.getUID()));
		// add UID
		divAttribute.addElement(p);		
		
		
		divPage.addElement(divAttribute);
		
		
		// Attributes and their items come from GUIManager by attribute ID; pe supplies only the
		// title and UID.
		Enumeration enumeration = GUIManager.getInstance().requestAttrList();
		while(enumeration.hasMoreElements())
		{		
			Attribute attribute = (Attribute)enumeration.nextElement();
			ArrayList<Item> itemsList = GUIManager.getInstance().getItemsForAttribute(attribute.getAttr_ID());
			if(itemsList.size()>0 || displayEmptySection)
			{
				divAttribute = new Div();
				divAttribute.setClass("section");
				
				p = new P();
				p.setClass("section-title");
				p.setNeedClosingTag(true);
				
				text = attribute.getName();
				text = HTMLEntities.htmlentities(text);
				p.setTagText(text);
				
				divAttribute.addElement(p);
				// The section id is the escaped name, so anything that links to a section must use
				// that escaped form.
				divAttribute.setID(text);
				
				divPage.addElement(divAttribute);
				
				for(int i=0;i<itemsList.size();i++)
				{
					if(itemsList.get(i).getItemType().equals("HPLK"))
					{
						p = new P();
						p.setClass("section-content");
						p.setNeedClosingTag(true);
						A a = new A();
						a.setNeedClosingTag(true);
						// The value is escaped into the href; the parsed page gives it back unchanged.
						// PageLinkListener sends any link not starting with file: to the system handler.
						a.setHref(HTMLEntities.htmlentities(itemsList.get(i).getValue()));
						a.setTagText(HTMLEntities.htmlentities(itemsList.get(i).getLabel()));
						p.addElement(a);
						divAttribute.addElement(p);
					}
					else
						if(itemsList.get(i).getItemType().equals("FILE"))
						{
							String itemValue = itemsList.get(i).getValue();
							// The suffix test is case-sensitive apart from AVI; for example
							// clip.MOV matches no branch here and ends up as a plain file link.
							if(itemValue.endsWith("wmv")||itemValue.endsWith("avi")||itemValue.endsWith("mov")||itemValue.endsWith("AVI")||itemValue.endsWith("mpg"))
							{
								// video: embedded as an object
								p = new P();
								p.setClass("section-content");
								p.setNeedClosingTag(true);
								
								object object = new object();

								// The type is always video/x-ms-wmv whatever the extension; the
								// file: prefix on data is stripped again by
								// MyReplacedElementFactory.
								object.setType("video/x-ms-wmv");
								object.setData("file:" + itemsList.get(i).getValue());
								object.setWidth("300");
								object.setHeight("300");
								
								param param = new param();
			
								param.setName("src");
								param.setValue("file:/resources/files/");
								object.addElement(param);
								
								p.addElement(object);
								divAttribute.addElement(p);
							}else if(itemValue.endsWith("png")||itemValue.endsWith("jpg")||itemValue.endsWith("gif")||itemValue.endsWith("bmp"))
							{
								// image: displayed inline
								File fileRepository = new File(Launcher.WORKSPACES_DFTCONTAINER);
								String file = new StringBuilder("file:///").append(fileRepository.getAbsolutePath()).append("/resources/files/").append(itemsList.get(i).getValue()).toString();
								file = file.replaceAll("\\\\","/");
								Img img = new Img();
								
								try
								{
									// getFile yields the path part of the URL, which is what
									// ImageIO reads from disk.
									URL url = new URL(file);
								    BufferedImage bimg = ImageIO.read(new File(url.getFile()));
								    // no registered reader for this format
								    if(bimg != null)
								    {
								    int width          = bimg.getWidth();
									
								    // Images wider than 620 pixels get a width attribute of 630
								    // and a max-width style of 600px; narrower ones only get the
								    // style.
								    if(width>620)
									{
										// limit the displayed width
								    	img.setWidth("630");
									}
								    
									img.setStyle("max-width:600px;");
								    }
								} catch (IOException e) {
								    // On a read failure the stack trace is printed and the image
								    // is still added, without any size limit.
								    e.printStackTrace();
								}
								
								img.setSrc(file);
								
								divAttribute.addElement(img);
							}else
							{
								// other files: link with an icon
									p = new P();
									p.setClass("section-content");
									p.setNeedClosingTag(true);
									
									A a = new A();
									a.setClass("file-link");
									a.setNeedClosingTag(true);
									// PageLinkListener removes the file: prefix and hands the rest
									// to ItemFileManager when the link is clicked.
									a.setHref("file:" + itemsList.get(i).getValue());
									a.setTagText(itemsList.get(i).getLabel());
									
									IMG img = new IMG();
									
									img.setNeedClosingTag(true);
									
									img.setSrc("file_icon.gif");
									
									p.addElement(img);
									p.addElement(a);
									divAttribute.addElement(p);
							}
						}
					else
					{
						
						p = new P();
						p.setClass("section-content");
						p.setNeedClosingTag(true);				
						
						text = itemsList.get(i).getValue();
						// Escaping comes before the newline replace, so the inserted tags stay
						// markup: "a\nb" becomes a paragraph "a" followed by a paragraph "b" of
						// the same class.
						text = HTMLEntities.htmlentities(text);
						// each line becomes its own paragraph
						text = text.replaceAll("\n", "</p><p class=\"section-content\">");
						p.setTagText(text);
						
						divAttribute.addElement(p);
					}
				}
				divPage.addElement(divAttribute);
			}
		}
	}
}
