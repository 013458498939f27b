package galrora.business;

/**
 * This class implements the pattern Singleton
 * 
 * @stereotype business
 */
public final class NullPE extends ProcessEntity
{
	private NullPE() {
		// IDs are -1 and the names are "nullPE". The null item list leaves the default empty
		// vector in place.
		super(-1, -1, "nullPE", "nullPE", null);
	}
	
	/**
	 * Created lazily, and the same instance is returned afterwards.
	 */
	public static NullPE getInstance()
	{
		if (myInstance == null)
			myInstance = new NullPE();
		
		return myInstance;
	}

	public boolean isNull()
	{
		return true;
	}

	/**
	 * Singleton
	 */
	private static NullPE myInstance;
}
