/*
 * Abstract factory that builds a database DAO from credentials and URL, and an interpreter
 * wrapping it.
 */
package galrora.persistence_layer;

/**
 * Base class for DAO factory.
 */

public abstract class DAOFactory {
    public abstract ACESS_DB_DAO createDAO(String user, String password, String url);
    public abstract DAOODBCInterpreter createDAOInterpreter(ACESS_DB_DAO dao);    
}
