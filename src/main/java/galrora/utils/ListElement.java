/*
 * Pairs an integer id with a display label for lists; a null label is kept as an empty string.
 */
package galrora.utils;

import galrora.Launcher;

public class ListElement {
	private int id = 0;
	private String label = "";

	public ListElement(int id, String label) {
		this.id = id;
		if (label != null)
			this.label = label;
	}
	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
	
	public String toString()
	{
	  // In scaffolding mode the id is shown too, so id 7 with label Foo prints "7,Foo".
	  if (Launcher.getInstance().isOnScaffholding())
			return getId() + "," + getLabel();
		else
		    return getLabel();
	}
}
