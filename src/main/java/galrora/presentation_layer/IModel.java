package galrora.presentation_layer;

import view.IView;

/**
 * Interface of model classes of the synoptic pattern :
 * Models == observable of views
 *
 */
public interface IModel {
	/**
	 * Views register here and are then notified with a property name.
	 */
	public abstract void registerView(IView view);
	public abstract void unregisterView(IView view);
	public abstract void notifyViews(String property);
}
