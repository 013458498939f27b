package galrora.persistence_layer;

/**
 * 
 * Creating database access from JDBC parameters
 */

public class DAOODBCFactory extends DAOFactory
{
        /**
         * Sole instance, created lazily on the first getInstance() call.
         */
        private static DAOODBCFactory myInstance = null;
        
        
        /**
         * Cette classe implante le design-pattern Singleton
         * 
         */
        private DAOODBCFactory() {}
        
        /**
         * Returns the same instance on every later call.
         */
        public static DAOODBCFactory getInstance() {
            if (myInstance == null) {
                myInstance = new DAOODBCFactory();
            }
            return myInstance;
        }
        
        /**
         * 
         * Crée un objet DAO intest à la connexion et à la manipulation de données avec la base de données
         * 
         * @param user Login d'accès à la base de données.
         * @param password Mot de passe associé au login d'accès à la base de données
         * @param url URL de connexion JDBC à la base de données
         */
        public ACESS_DB_DAO createDAO(String user, String password, String url)	{
            // Each call returns a new DAO in INITIALIZED status; connect() must succeed before its
            // queries or child DAOs are used.
            return new ACESS_DB_DAO(user, password, url);
        }
        /**
         * 
         * Crée un objet qui permettra d'utiliser l'objet DAO.
         * 
         * @param DBODBC objet DAO d'accès à la base de données
         */
        public DAOODBCInterpreter createDAOInterpreter(ACESS_DB_DAO DBODBC) {
            // The interpreter holds the given DAO itself, so its calls act on that object's
            // connection.
            return new DAOODBCInterpreter(DBODBC);
        }
}
