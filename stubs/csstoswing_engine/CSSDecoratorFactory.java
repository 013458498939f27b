// Stand-in for the maker's CSS-to-Swing engine: the registered decorators.
package csstoswing_engine;

import java.util.ArrayList;
import java.util.List;

public class CSSDecoratorFactory {

	private static CSSDecoratorFactory instance;

	private final List<CSSDecorator> decorators = new ArrayList<CSSDecorator>();

	private CSSDecoratorFactory() {
	}

	public static CSSDecoratorFactory getInstance() {
		if (instance == null)
			instance = new CSSDecoratorFactory();
		return instance;
	}

	public void putCSSDecorator(CSSDecorator decorator) {
		decorators.add(decorator);
	}

	List<CSSDecorator> getCSSDecorators() {
		return decorators;
	}

}
