/*
 * Event for the process listener calls, with a public processChild field that starts null.
 */
package galrora.data_layer;

import galrora.business.ProcessEntity;

import java.util.EventObject;

public class ProcessEvent extends EventObject {

	public ProcessEntity processChild = null;

	public ProcessEvent(Object source) {
		super(source);
	}
}
