// Stand-in for the maker's text field library: the listener told of each edit of a Mediator_TextField.
package text_field;

/**
 * Receives the current text of a {@link Mediator_TextField} after each change.
 */
public interface TextField_Mediator {

	void textChangeOccured(String text);
}
