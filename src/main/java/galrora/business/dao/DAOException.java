package galrora.business.dao;

/**
 * Checked exception thrown by every DAO method; it carries only the text of the failure.
 */
public class DAOException extends Exception {

	public DAOException(String message) {
		super(message);
	}
}
