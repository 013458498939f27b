package galrora.persistence_layer.access_db_dao;

import galrora.business.ProcessType;
import galrora.business.dao.DAOException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Reads process types from PL_ENTITY_TYPE through a JDBC connection that callers supply with
 * setConnection. The class never opens or closes that connection itself.
 */
public class ProcessTypeDAO {

	/**
	 * Variable de connexion
	 */
	private Connection connection = null;

	public ProcessTypeDAO() {

	}

	/**
	 * Méthode réalisant une requête générique qui retourne tous les items
	 * d'une table
	 *
	 * @return Une Liste de ProcessType.
	 *
	 * @throws DAOException
	 */
	public List<ProcessType> findAll() throws DAOException {

		// On initialise la liste de retour
		List<ProcessType> listReturn = new ArrayList<ProcessType>();
		Statement stmt = null;

		try {
			// Exécution de la requête
			stmt = this.connection.createStatement();
			// Rows come back sorted by ENTITY_TYPE_ID, so the list keeps that order. An empty
			// table gives an empty list, never null.
			ResultSet rs = stmt.executeQuery("SELECT * FROM PL_ENTITY_TYPE ORDER BY ENTITY_TYPE_ID");

			// Récupération des données
			while (rs.next()) {

				// Instance d'un ProcessType
				ProcessType processType = new ProcessType();

				processType.setId(rs.getInt("ENTITY_TYPE_ID"));
				processType.setName(rs.getString("ENTITY_TYPE_NAME"));
				processType.setShortName(rs.getString("ENTITY_TYPE_SHORTNAME"));

				// Ajout de l'objet dans la liste de retour
				listReturn.add(processType);
			}

			// Fermeture du ResultSet et du Statement
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			// Every failure leaves as a DAOException that carries only text. For SQL errors this
			// text includes the vendor error code and SQL state.
			throw new DAOException("[SQLException]" + "[Error Code : "
					+ e.getErrorCode() + "]" + "[SQL State : "
					+ e.getSQLState() + "]" + "[Message : " + e.getMessage()
					+ "]");
		} catch (Exception e) {
			throw new DAOException("[Exception]" + "[Message : "
					+ e.getMessage() + "]");
		} finally {
			// Closing the statement also closes its result set when the query or a read failed.
			try { if (stmt != null) stmt.close(); } catch (SQLException e) {}
		}

		// On retourne la liste de résultat
		return listReturn;
	}

	/**
	 * Méthode réalisant une requête générique qui retourne un item en fonction
	 * de son id.
	 *
	 * @param id L'identificant du Processtype à retourner.
	 *
	 * @return un ProcessType dont l'id passé en paramètre est identique.
	 *
	 * @throws DAOException
	 */
	public ProcessType findById(Long id) throws DAOException {
		// Stays null when no row matches the id, so callers must check for null.
		ProcessType processType = null;
		Statement stmt = null;
		try {
			// Exécution de la requête
			stmt = this.connection.createStatement();
			// Each matching row replaces the previous object, so if several rows match, the last
			// one is returned.
			ResultSet rs = stmt.executeQuery("SELECT * FROM PL_ENTITY_TYPE WHERE Entity_Type_ID = " + id);

			// Récupération des données
			while (rs.next()) {
				// Instance du ProcessType
				processType = new ProcessType();

				processType.setId(rs.getInt("ENTITY_TYPE_ID"));
				processType.setName(rs.getString("ENTITY_TYPE_NAME"));
				processType.setShortName(rs.getString("ENTITY_TYPE_SHORTNAME"));
			}

			// Fermeture du ResultSet et du Statement
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			throw new DAOException("[SQLException]" + "[Error Code : "
					+ e.getErrorCode() + "]" + "[SQL State : "
					+ e.getSQLState() + "]" + "[Message : " + e.getMessage()
					+ "]");
		} catch (Exception e) {
			throw new DAOException("[Exception]" + "[Message : "
					+ e.getMessage() + "]");
		} finally {
			// Closing the statement also closes its result set when the query or a read failed.
			try { if (stmt != null) stmt.close(); } catch (SQLException e) {}
		}

		// On retourne le ProcessType trouvé
		return processType;
	}


	/**
	 * Returns the attribute ids of the given entity type as Integer objects, ordered by
	 * ATTRIBUTELIST_POSITION. A type with no attributes gives an empty Vector.
	 */
	public Vector obtainsListOfAttributesByType(int iPE_Type_ID) throws DAOException {
		Vector v;
		Statement stmt = null;

		try {
			stmt = this.connection.createStatement();

			ResultSet rs = stmt.executeQuery("SELECT ATTRIBUTE_ID FROM PL_AttributeList " +
					"WHERE ENTITY_TYPE_ID =" + iPE_Type_ID +
					" ORDER BY ATTRIBUTELIST_POSITION");

			// Récupération des données
			v = new Vector();
			while (rs.next()) {
				// Ajout du resultat dans le vecteur
				v.add(new Integer(rs.getInt("ATTRIBUTE_ID")));
			}

			// Fermeture du ResultSet et du Statement
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			throw new DAOException("[SQLException]"
					+ "[Error Code : " + e.getErrorCode() + "]"
					+ "[ SQL State : " + e.getSQLState() + "]"
					+ "[Message : " + e.getMessage() + "]");
		} catch (Exception e) {
			throw new DAOException("[Unexpected Exception : "
					+ e.getMessage() + "]");
		} finally {
			// Closing the statement also closes its result set when the query or a read failed.
			try { if (stmt != null) stmt.close(); } catch (SQLException e) {}
		}

		// On retourne le vecteur de résultat
		return v;
	}

	/**
	 * GETTERS/SETTERS
	 */

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Must be given an open connection before any query method is used. With no connection set,
	 * every query fails with a DAOException.
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}


}
