/*
 * Base type for user actions run through execute and unexecute; isReversible starts false until
 * setReversible changes it.
 */
package galrora.core.commands;

public abstract class Command {

	protected boolean isReversible = false;

	public boolean isReversible() {
		return isReversible;
	}

	public void setReversible(boolean isReversible) {
		this.isReversible = isReversible;
	}

	public abstract void execute();

	public abstract void unexecute();

}
