/*
 * Holds an attribute's numeric ID and name plus a lock flag and two flags, classAttribute and
 * unherit, which both default to true. createNullAttribute returns the single shared
 * NullAttribute, whose isNull returns true, so callers can test isNull instead of checking for
 * null.
 */
package galrora.business;

/**
 * @stereotype business
 * Represent attribute data
 */

public class Attribute
{

	/**
	 * Leaves the ID at 0, the name null and locked false.
	 */
	public Attribute() {
	}

	public Attribute(int iAttr_ID, String sName, boolean locked)
	{
		attr_ID = iAttr_ID;
		name = sName;
		this.locked = locked;
	}

	public Attribute(int iAttr_ID, String sName)
	{
		this(iAttr_ID,sName,false);
	}

	 public static Attribute createNullAttribute()
	 {
		return NullAttribute.getInstance();
	 }

	public int getAttr_ID()
	{
		return attr_ID;
	}

	public String getName()
	{
		return name;
	}

	 public boolean isNull()
	 {
		return false;
	 }

	 public void setAttr_ID(int attr_ID)
	 {
		this.attr_ID = attr_ID;
	 }

	 public void setName(String sName)
	 {
		name = sName;
	 }

	 public String toString()
	 {
		StringBuffer sBuf = new StringBuffer();
		sBuf.append("\nAttr_ID: ");
		sBuf.append(attr_ID);
		sBuf.append("\nname: ");
		sBuf.append(name);
		return sBuf.toString();
	}

	private int attr_ID;
	private String name;
	private boolean locked;
	private boolean classAttribute = true;
	private boolean unherit = true;
	public boolean isLocked() {
		return locked;
	}
	public boolean isClassAttribute() {
		return classAttribute;
	}
	public void setClassAttribute(boolean classAttribute) {
		this.classAttribute = classAttribute;
	}
	public boolean isUnherit() {
		return unherit;
	}
	public void setUnherit(boolean unherit) {
		this.unherit = unherit;
	}
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
};
