/*
 * Checked exception that carries only a caller-supplied message text.
 */
package galrora.framework.property;

public class PropertyException extends Exception{
	public PropertyException(String pMessage){
		super(pMessage);
	}
}
