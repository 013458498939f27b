// Stand-in for the maker's text field library: a text field that reports its edits and can cap its length.
package text_field;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field that tells each of its mediators the current text after every change.
 */
public class Mediator_TextField extends JTextField {

	private final List<TextField_Mediator> mediators = new ArrayList<>();

	public Mediator_TextField(int columns) {
		this(columns, (String) null);
	}

	public Mediator_TextField(int columns, TextField_Mediator mediator) {
		this(columns, (String) null);
		addMediator(mediator);
	}

	public Mediator_TextField(int columns, String initialText) {
		super(initialText, columns);
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireTextChange();
			}

			public void removeUpdate(DocumentEvent e) {
				fireTextChange();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	public void addMediator(TextField_Mediator mediator) {
		mediators.add(mediator);
	}

	/**
	 * Refuses from now on any input that would make the text longer than max characters
	 * (a longer paste is cut to what fits).
	 */
	public void setMaximumCharField(int max) {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
				replace(fb, offset, 0, text, attr);
			}

			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				int room = Math.max(0, max - (fb.getDocument().getLength() - length));
				if (text != null && text.length() > room) {
					text = text.substring(0, room);
					Toolkit.getDefaultToolkit().beep();
				}
				fb.replace(offset, length, text, attrs);
			}
		});
	}

	private void fireTextChange() {
		String text = getText();
		for (TextField_Mediator mediator : new ArrayList<>(mediators)) {
			mediator.textChangeOccured(text);
		}
	}
}
