package galrora.business;

/**
 * @stereotype business
 * This class implements the pattern Singleton
 */

public class NullAttribute extends Attribute
{

	/**
	 * ID 0, empty name, not locked.
	 */
	private NullAttribute() {
		super(0, "", false);
	}
	
	/**
	 * Created lazily, and the same instance is returned afterwards.
	 */
	public static NullAttribute getInstance()
	{
		if (myInstance == null)
			myInstance = new NullAttribute();
		return myInstance;
	}

	public boolean isNull()
	{
		return true;
	}

	private static NullAttribute myInstance;
}
