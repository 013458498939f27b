/*
 * Turns the HTML held by a page renderer into a PDF that the user saves and that is then opened.
 * The HTML gets an XML declaration and a DOCTYPE that points at a local DTD in the software root
 * folder. It is then parsed into a DOM and laid out by ITextRenderer. The user picks the target
 * file in a save dialog. Errors are printed and end the work without being passed to the caller.
 */
package galrora.ihm.editique;

import galrora.Launcher;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.page_displayer.HtmlPageRenderer;

import com.lowagie.text.DocumentException;

import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xml.sax.SAXException;

public class PrinterManager {

    public static void toPDF(HtmlPageRenderer rendererPage) {

        String html = rendererPage.getHtml().toString();
        String fileDTD = "file:" + File.separator + File.separator + File.separator + Launcher.getInstance().getSoftwareRootFolder() + File.separator + "xhtml1-strict.dtd";
        String fileSymbDTD = "file:" + File.separator + File.separator + File.separator + Launcher.getInstance().getSoftwareRootFolder() + File.separator + "xhtml-symbol.ent";
        // Declares iso-8859-1 because the string is turned into ISO-8859-1 bytes before parsing,
        // so the declared and real encodings match.
        String prolog = "<?xml version='1.0' encoding='iso-8859-1'?>";

        String docDTD = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Strict//EN' '" + fileDTD + "'>";
        String symbDTD = "<!DOCTYPE html PUBLIC '-//W3C//ENTITIES Symbols for XHTML//EN' '" + fileSymbDTD + "'>";
        prolog += docDTD;
        // The DOCTYPE must come before the root element, so the renderer's HTML must start with
        // that element and carry no XML declaration of its own.
        html = prolog + html;

        DocumentBuilder builder = null;
        Document doc = null;

        try {
            builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // When parsing fails the error is only printed, doc stays null and no PDF is made.
            doc = builder.parse(new ByteArrayInputStream(html.getBytes("ISO-8859-1")));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (doc == null) {
            return;
        }

        File styleSheet;
        URL url = null;

        // The path is relative to the working directory, not the software root folder; its URL
        // becomes the base URL that relative links in the document resolve against.
        styleSheet = new File("eTOM.css");
        try {
            url = styleSheet.toURI().toURL();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // setDocument comes before layout and createPDF, which need the parsed document.
        ITextRenderer renderer = new ITextRenderer();
        renderer.setDocument(doc, url.toString());
        JFileChooser fileChooser = new JFileChooser();
        int returnValue = fileChooser.showSaveDialog(GUIManager.getInstance().getMainFrame());
        File fileTarget = null;
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            fileTarget = fileChooser.getSelectedFile();
            OutputStream os = null;

            // The check is case-sensitive: "report" becomes "report.pdf", and "report.PDF" becomes
            // "report.PDF.pdf".
            if (!fileTarget.getName().endsWith(".pdf")) {
                fileTarget = new File(fileTarget.getPath() + ".pdf");
            }

            try {
                os = new FileOutputStream(fileTarget);
            } catch (FileNotFoundException e) {
                // A location that cannot be written gets no PDF.
                e.printStackTrace();
                return;
            }
            renderer.layout();
            try {
                renderer.createPDF(os);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Opens the generated PDF with the associated application
            try {
                // When the desktop is not supported, the PDF is written but not opened.
                if (Desktop.isDesktopSupported()) {
                    Desktop.getDesktop().open(fileTarget);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
