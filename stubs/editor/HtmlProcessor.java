// Stand-in for the maker's editor library: a panel holding an HTML and an RTF editor pane.
package editor;

import java.awt.BorderLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Text editor panel with an HTML pane and an RTF pane, one per tab.
 */
public class HtmlProcessor extends JPanel {

	private static final Pattern BODY = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	protected JEditorPane htmlEditorPane = new JEditorPane("text/html", "");
	protected JEditorPane rtfEditor = new JEditorPane("text/rtf", "");

	public HtmlProcessor() {
		super(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("HTML", new JScrollPane(htmlEditorPane));
		tabs.addTab("RTF", new JScrollPane(rtfEditor));
		add(tabs);
	}

	/** Returns the inner HTML of the body of the HTML pane (its whole text if it has no body). */
	public String getBodyText() {
		String html = htmlEditorPane.getText();
		Matcher matcher = BODY.matcher(html);
		return matcher.find() ? matcher.group(1).trim() : html;
	}
}
