// Stand-in for the maker's CSS-to-Swing engine: a decorator was given a property it cannot apply.
package csstoswing_engine;

public class IllegalPropertyException extends Exception {

	private static final long serialVersionUID = 1L;

}
