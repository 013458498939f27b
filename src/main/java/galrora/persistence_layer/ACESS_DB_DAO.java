/*
 * Holds one JDBC connection through the JDBC-ODBC bridge and shares it with the table-specific
 * DAOs. connect must run first: it loads the driver, opens the connection with auto-commit and
 * records a status code. The trash methods and the database dump query that connection directly.
 * The getters for the other DAOs hand the same connection to each new DAO, so closing it through
 * disconnect affects them all. SQL failures are rethrown as DAOException carrying the SQL error
 * code and state.
 */
package galrora.persistence_layer;

import galrora.business.dao.DAOException;
import galrora.persistence_layer.access_db_dao.AttributeDAO;
import galrora.persistence_layer.access_db_dao.ItemDAO;
import galrora.persistence_layer.access_db_dao.ProcessEntityDAO;
import galrora.persistence_layer.access_db_dao.ProcessTypeDAO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DB access Base class
 */

public class ACESS_DB_DAO implements DAO {

    /**
     * The credentials stay empty strings under the no-argument constructor; connect reads them
     * through the getters, so the setters must fill them before connect.
     */
    String DBUrl = "";
    String DBUser = "";
    String DBPassword = "";
    /**
     * Null until connect succeeds; until then the methods below fail, and the DAOs handed out
     * receive null.
     */
    private Connection con = null;

    /**
     * Status codes kept in status; connect only assigns INITIALIZED, CONNECTED, NOT_INITITIALIZED
     * or ERROR.
     */
    public static final int ERROR = -2;
    public static final int NOT_INITITIALIZED = -1;
    public static final int INITIALIZED = 0;
    public static final int CONNECTED = 1;
    public static final int READY = 2;

    /**
     * Starts at INITIALIZED even though no connection is open yet.
     */
    private int status = INITIALIZED;

    /**
     * Constructeur par défaut d'une connexion.
     * <ul>
     * <li>Statut : INITIALIZED</li>
     * </ul>
     */
    public ACESS_DB_DAO() {
        //Do nothing
    }

    /**
     * 
     * Constructeur d'un objet DAO intest à la connexion et à la manipulation de données avec la base de données
     * @param user Nom du au login d'accès à la base de données.
     * @param password Mot de passe associé au login d'accès à la base de données
     * @param url URL de connexion JDBC à la base de données
     * 
     */
    public ACESS_DB_DAO(String user, String password, String url) {
        this.DBUser = user;
        this.DBPassword = password;

        // A fixed PWD attribute is appended to the given URL, so the connection string carries it
        // besides the password passed separately; setDBUrl replaces the whole string, this
        // attribute included.
        this.DBUrl = url + ";PWD=YOUR_DB_PASSWORD";
    }

    /**
     * Ouverture de la connexion avec la base de données. 
     */
    public int connect() throws DAOException {
    	
        try {
            // Loading the bridge driver class registers it with DriverManager; if the class cannot
            // be found, status becomes NOT_INITITIALIZED and a DAOException is thrown.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            
            // Resets the status before each attempt, so a retry after a failure starts from a
            // known value.
            status = ACESS_DB_DAO.INITIALIZED;
            
            con = DriverManager.getConnection(getDBUrl(), getDBUser(), getDBPassword());
            
            // With auto-commit on, each update from the trash methods is stored at once, with no
            // commit call.
            con.setAutoCommit(true);         
            
            
            status = ACESS_DB_DAO.CONNECTED;
            
        } catch (ClassNotFoundException e) {
            status = ACESS_DB_DAO.NOT_INITITIALIZED;
            throw new DAOException("Bad JDBC Class : " + e.getMessage() + "]" );
        } catch (SQLException e) {
            status = ACESS_DB_DAO.ERROR;
            throw new DAOException("Unattended SQL exception : [Error Code : " + e.getErrorCode() + "][ SQL State : " + e.getSQLState() + "][Message : \r\n" + e.getMessage() + "]");
        } catch(Exception e) {
            status = ACESS_DB_DAO.ERROR;
            throw new DAOException("[Unexpected Exception : " + e.getMessage() + "]");
        }
        
        
        // Only CONNECTED is ever returned here; every failure throws instead.
        return status;
    }
    
    /**
     * Fermeture de la connexion à la base de données.
     */
    public int disconnect(){
    	// close is called only when status is CONNECTED; status is not changed afterwards, so it
    	// stays CONNECTED.
    	if(status == ACESS_DB_DAO.CONNECTED) {
    		try {
    			con.close();
    		} catch(SQLException e) {
    			con = null;
    			System.out.println(e.getErrorCode() + " - " + e.getMessage());
    			e.printStackTrace();
    			// A failed close sets the connection to null and returns -4, a code outside the
    			// named constants.
    			return -4;
    		}
    	}
    	return ACESS_DB_DAO.INITIALIZED;
    }
    
    public String getDBPassword() {
        return DBPassword;
    }

    public String getDBUrl() {
        return DBUrl;
    }

    public String getDBUser() {
        return DBUser;
    }

    public void setDBPassword(String password) {
        DBPassword = password;
    }

    /**
     * The new URL is used from the next connect; an open connection keeps its old URL.
     */
    public void setDBUrl(String url) {
        DBUrl = url;
    }

    public void setDBUser(String user) {
        DBUser = user;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Permet de forcer le statut.
     */
    public void setStatus(int s) {
        // Forcing a value other than CONNECTED makes disconnect skip closing the connection.
        status = s;
    }


    /**
     * Cette méthode ecrit sur la sortie standard, le contenu complet de la base de donnée.<br />
     * <em>Concept Oblige !</em>
     * @throws DAOException
     */
    public void dumpDatabase() throws DAOException {
        // Prints a replay script: for each table, a DELETE line and then one INSERT per row. The
        // tables come in a fixed order, parent tables before the tables that refer to them. Every
        // value is written in single quotes, numbers and booleans included: a type row 3, "PRC",
        // "Process" prints VALUES ('3','PRC','Process').
        try {
            // One Statement serves all six queries; each result set is closed before the next
            // query runs on it.
            Statement stmt = con.createStatement();
            ResultSet rs;
            //PL_ENTITY_TYPE
            System.out.println("DELETE * FROM PL_ENTITY_TYPE");
            rs = stmt.executeQuery("SELECT * FROM PL_ENTITY_TYPE ORDER BY ENTITY_TYPE_ID");

            while (rs.next()) {
                System.out.println("INSERT INTO PL_ENTITY_TYPE (ENTITY_TYPE_ID, ENTITY_TYPE_ShortName, ENTITY_TYPE_Name) VALUES ('" + rs.getInt("ENTITY_TYPE_ID") + "','" + rs.getString("ENTITY_TYPE_ShortName") + "','" + rs.getString("ENTITY_TYPE_Name") + "')");
            }
            rs.close();
            System.out.println();
            
            //PL_ENTITY
            System.out.println("DELETE * FROM PL_ENTITY");
            rs = stmt.executeQuery("SELECT * FROM PL_ENTITY ORDER BY ENTITY_ID");

            while (rs.next()) {
                // getBoolean prints the flag as 'true' or 'false' in the INSERT line.
                System.out.println("INSERT INTO PL_ENTITY (ENTITY_ID, ENTITY_TYPE_ID,ENTITY_Name, ENTITY_Flag_Active , ENTITY_ShortName) VALUES ('" + rs.getInt("ENTITY_ID") + "','" + rs.getString("ENTITY_TYPE_ID") + "','" + rs.getString("ENTITY_Name") + "','" + rs.getBoolean("ENTITY_Flag_Active") + "','" + rs.getString("ENTITY_ShortName") + "')");
            }

            rs.close();
            System.out.println();
  
            //PL_ATTRIBUTES
            System.out.println("DELETE * FROM PL_ATTRIBUTES");
            rs = stmt.executeQuery("SELECT * FROM PL_ATTRIBUTES ORDER BY ATTRIBUTE_ID");

            while (rs.next()) {
                System.out.println("INSERT INTO PL_ATTRIBUTES (ATTRIBUTE_ID, ATTRIBUTE_NAME, Add_MEMO_Flag , Add_file_Flag, Add_Hyperlink_Flag) VALUES ('" + rs.getInt("ATTRIBUTE_ID") + "','" + rs.getString("ATTRIBUTE_Name") + "','" + rs.getBoolean("Add_MEMO_Flag") + "','" + rs.getBoolean("Add_File_Flag") + "','" + rs.getBoolean("Add_Hyperlink_Flag") + "')");
            }

            rs.close();
            System.out.println();
            
            //PL_ATTRIBUTELIST
            System.out.println("DELETE * FROM PL_ATTRIBUTELIST");
            rs = stmt.executeQuery("SELECT * FROM PL_ATTRIBUTELIST ORDER BY ATTRIBUTE_ID");

            while (rs.next()) {
                System.out.println("INSERT INTO PL_ATTRIBUTELIST (ENTITY_TYPE_ID, ATTRIBUTE_ID, ATTRIBUTELIST_POSITION) VALUES ('" + rs.getInt("ENTITY_TYPE_ID") + "','" + rs.getInt("ATTRIBUTE_ID") + "','" + rs.getInt("ATTRIBUTELIST_POSITION") + "')");
            }

            rs.close();
            System.out.println();
            
            //PL_HIERARCHY
            System.out.println("DELETE * FROM PL_HIERARCHY");
            rs = stmt.executeQuery("SELECT * FROM PL_HIERARCHY ORDER BY ENTITY_ID_Father");

            while (rs.next()) {
                System.out.println("INSERT INTO PL_HIERARCHY (ENTITY_ID_Father, ENTITY_ID_Son, ENTITY_POSITION) VALUES ('" + rs.getInt("ENTITY_ID_Father") + "','" + rs.getInt("ENTITY_ID_Son") + "','" + rs.getInt("ENTITY_POSITION") + "')");
            }

            rs.close();
            System.out.println();
            
            //PL_ITEM
            System.out.println("DELETE * FROM PL_ITEM");
            rs = stmt.executeQuery("SELECT * FROM PL_ITEM ORDER BY ITEM_ID");

            while (rs.next()) {
                System.out.println("INSERT INTO PL_ITEM (ITEM_ID, ENTITY_ID, ATTRIBUTE_ID, ITEM_NAME, ITEM_TYPE, ITEM_VALUE, ITEM_PERMISSION, USER_ID) VALUES ('" + rs.getInt("ITEM_ID") + "','" + rs.getInt("ENTITY_ID") + "','" + rs.getInt("ATTRIBUTE_ID") + "','" + rs.getString("ITEM_NAME") + "','" + rs.getString("ITEM_TYPE") + "','" + rs.getString("ITEM_VALUE") + "','" + rs.getInt("ITEM_PERMISSION") + "','" + rs.getInt("User_ID") + "')");
            }

            rs.close();
            System.out.println();
            stmt.close();
        } catch (SQLException e) {
            // Any other exception, such as a null connection before connect, is also wrapped in a
            // DAOException.
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage() + "]");
        } catch (Exception e) {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }


    /**
     * This no-argument setStatus returns 0 and leaves status unchanged, unlike setStatus(int).
     */
    public int setStatus() {
        return 0;
    }

    /**
     * Obtain trash elements list.
     * @return Vector a vector containing trash elements - String.
     * @throws DAOException
     */
    public Vector obtainsTrashElements() throws DAOException {
        try {
            Statement stmt = con.createStatement();

            ResultSet rs;
            rs = stmt.executeQuery("SELECT ITEM_NAME FROM TRASH");

            // An empty trash table gives an empty Vector rather than null; names keep the order
            // the driver returns them in.
            Vector v = new Vector();
            while (rs.next()) {
                v.add(rs.getString("ITEM_NAME"));
            }

            rs.close();
            stmt.close();
            return v;
        } catch (SQLException e) {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage() + "]");
        } catch (Exception e) {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }
    
    /**
     * Add trash element into trash table.
     * @param pathname a pathname into entity table database.
     * @throws DAOException
     */
    public int addTrashElement(String pathname) throws DAOException  {
    	try {
            PreparedStatement stmt = con.prepareStatement("INSERT INTO TRASH (ITEM_NAME) VALUES (?);");
            // The pathname is bound as a parameter, so quotes inside it do not change the SQL.
            stmt.setString(1, pathname);
            int result = 0;
            
            result = stmt.executeUpdate();
            stmt.close();
            
            // The row count is turned into a flag: 1 when at least one row was inserted, otherwise
            // 0.
            if(result <= 0) {
                return 0;
            } else {
                return 1;
            }
    		
        } catch (SQLException e) {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage() + "]");
        } catch (Exception e) {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }
    
    /**
     * Delete a trash element in trash table.
     * @param pathname a pathname into entity table database.
     * @throws DAOException
     */
    public int deleteTrashElement(String pathname) throws DAOException  {
    	try {
            // Deletes every row with that name: two rows with the same name are both removed and 1
            // is returned, while no match returns 0.
            PreparedStatement stmt = con.prepareStatement("DELETE FROM TRASH WHERE ITEM_NAME=?");
            stmt.setString(1, pathname);
            int result = 0;
            
            result = stmt.executeUpdate();
            stmt.close();
            
            if(result <= 0) {
                return 0;
            } else {
                return 1;
            }
    		
        } catch (SQLException e) {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage() + "]");
        } catch (Exception e) {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }

    /**
     * Obtain the ProcessTypeDAO
     * @return Created ProcessTypeDAO
     * @see ProcessTypeDAO
     */
    public ProcessTypeDAO getProcessTypeDAO() {
        // Each call makes a new DAO that shares this connection, so it must come after connect.
        ProcessTypeDAO dao = new ProcessTypeDAO();
        dao.setConnection(con);
        return dao;
    }

    /**
     * Obtain the ProcessEntityDAO
     * @return Created ProcessEntityDAO
     * @see ProcessEntityDAO
     */
    public ProcessEntityDAO getProcessEntityDAO() {
        ProcessEntityDAO dao = new ProcessEntityDAO();
        dao.setConnection(con);
        return dao;
    }

    /**
     * Obtain the AttributeDAO
     * @return Created AttributeDAO
     * @see AttributeDAO
     */
    public AttributeDAO getAttributeDAO() {
        AttributeDAO dao = new AttributeDAO();
        dao.setConnection(con);
        return dao;
    }

    /**
     * Obtain the ItemDAO
     * @return Created ItemDAO
     * @see ItemDAO
     */
    public ItemDAO getItemDAO() {
        // ItemDAO takes the connection through its constructor instead of a setter.
        ItemDAO dao = new ItemDAO(con);
        return dao;
    }

    /**
     * Empty entry point; it does nothing.
     */
    public static void main(String[] args) {
    }
}
