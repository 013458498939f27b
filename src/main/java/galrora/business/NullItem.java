/*
 * An Item placeholder with zero IDs, empty strings and isNull true.
 */
package galrora.business;

public class NullItem extends Item
{

	public NullItem(String itemType)
	{
		super(0, 0, 0, "", "", itemType);
	}

	public boolean isNull()
	{
		return true;
	}
}
