/*
 * Thin wrapper over HtmlProcessor that reads and writes the inherited HTML and RTF editors. It
 * also attaches document listeners to the HTML editor's current document.
 */
package galrora.presentation_layer.dialogs;

import editor.HtmlProcessor;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.event.DocumentListener;

public class JTextEditeurBean extends HtmlProcessor
{

    JScrollPane scrollPane;

    public JTextEditeurBean(Dimension dimension) {
    }

    public String getContentText()
    {
        // Only the body part comes back here, while getHtmlText returns the whole markup of the
        // HTML pane.
        return getBodyText();
    }

    public void setHtmlContentText(String text)
    {
        super.htmlEditorPane.setText(text);
    }

    public void setRTFContentText(String text)
    {
        super.rtfEditor.setText(text);
    }

    public void addDocumentListener(DocumentListener listener)
    {
        // The listener goes on the document present now, so it hears edits to that document only.
        super.htmlEditorPane.getDocument().addDocumentListener(listener);
    }

    public String getHtmlText()
    {
        return super.htmlEditorPane.getText();
    }

    public String getRtfText()
    {
        return super.rtfEditor.getText();
    }
}
