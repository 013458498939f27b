// Stand-in for the maker's CSS-to-Swing engine: a decorator was given a component it cannot style.
package csstoswing_engine;

public class IllegalComponentException extends Exception {

	private static final long serialVersionUID = 1L;

}
