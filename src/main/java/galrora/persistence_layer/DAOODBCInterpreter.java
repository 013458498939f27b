package galrora.persistence_layer;

/**
 * Drives actions on the database.
 */

public class DAOODBCInterpreter {
    private ACESS_DB_DAO dao;

    /**
     * Constructor of DAO database interpreter
     * @param sqldao sql database dao object.
     */
    public DAOODBCInterpreter(ACESS_DB_DAO sqldao) {
            this.dao = sqldao;
    }


    /**
     * 
     * Permet de se deconnecter de la base de données.
     */
    public void disconnect() {
       // The return code of disconnect(), including -4 on a failed close, is discarded.
       dao.disconnect();
    }

}
