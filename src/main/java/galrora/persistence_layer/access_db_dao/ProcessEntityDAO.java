package galrora.persistence_layer.access_db_dao;

import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.dao.DAOException;
import galrora.persistence_layer.DAOODBCFactory;
import galrora.utils.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Implements the DAO (Data Access Object) for the ProcessEntity, by means of the JDBC-ODBC bridge
 *
 */
public class ProcessEntityDAO {

	/**
	 * Stores the connection to the database.
	 */
	private Connection connection=null;	
	
	/**
	 * Returns the list of existing process entities in the database
	 * 
	 * @return the list of all the registered process entities
	 * @throws DAOException
	 */
public List<ProcessEntity> findAll() throws DAOException {

	List<ProcessEntity> listReturn = new ArrayList<ProcessEntity>();
	
	try {
		Statement stmt = connection.createStatement(); 
		ResultSet rs = stmt.executeQuery( 
		               "SELECT * FROM PL_ENTITY ORDER BY ENTITY_ID"						  
		              );
		
		// Rows come in ENTITY_ID order, and an empty table gives an empty list. These entities
		// carry no items, children or parents.
		while ( rs.next() ){
			ProcessEntity processEntity = new ProcessEntity();			
			processEntity.setPE_ID(rs.getInt("ENTITY_ID"));
			processEntity.setPE_Type_ID( rs.getInt("ENTITY_TYPE_ID"));
			processEntity.setName(rs.getString("ENTITY_NAME"));
			processEntity.setShortName(rs.getString("ENTITY_SHORTNAME"));
			listReturn.add(processEntity);
		}
		
		rs.close();
        stmt.close();
        
        return listReturn;
        
     } catch ( SQLException e ) {
            // Only the error code, SQL state and message of the SQLException are kept as text; the
            // exception itself is not attached to the DAOException.
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
     } catch ( Exception e ) {
            // This catch also takes the NullPointerException raised when no connection has been
            // set, so every method reports that case as a DAOException.
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
     }
	
}
	
public ProcessEntity findById(Integer id) throws DAOException {

	ProcessEntity processEntity=null;
	try {
		Statement stmt = connection.createStatement(); 
			ResultSet rs = stmt.executeQuery( 
			               "SELECT * FROM PL_ENTITY WHERE Entity_ID = "+id						  
			              );
			
			// If several rows share the id, the last one read wins. The result is a plain
			// ProcessEntity without items, children or parents. A null id is concatenated into the
			// query as the text null.
			while ( rs.next() ){
			processEntity = new ProcessEntity();
			processEntity.setPE_ID(rs.getInt("ENTITY_ID"));
			processEntity.setPE_Type_ID( rs.getInt("ENTITY_TYPE_ID"));
			processEntity.setName(rs.getString("ENTITY_NAME"));
			processEntity.setShortName(rs.getString("ENTITY_SHORTNAME"));	
		}
		
		rs.close();
        stmt.close();
        
        return processEntity;
        
     } catch ( SQLException e ) {
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
     } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
     }
	
}	

	/**Reads the process entity with the given identifier, together with its items, sons and parents.
	 * @param peid Process entity identifier.
	 * @return the process entity, or null if it does not exist.
	 * @throws galrora.business.dao.DAOException
	 */
	public ProcessEntity readProcessEntity(int peid)throws DAOException {
	
	    try {
	    	Statement stmt = connection.createStatement(); 
			ResultSet rs = stmt.executeQuery( 
			               "SELECT * FROM PL_Entity WHERE ENTITY_ID="+peid						  
			              );
			
			ProcessEntity pe = null;
			// Only the first matching row is read. Unlike findById, the result is a
			// ProcessComponent carrying its items, its children and its parents, each loaded by a
			// further query on the same connection while rs is still open.
			if ( rs.next() ){
				int pe_id=  rs.getInt("Entity_ID");
				int petype_id=  rs.getInt("Entity_Type_ID");
				String pe_name= rs.getString("Entity_Name");
				String pe_shortname= rs.getString("Entity_ShortName");
				String UID = rs.getString("UID");
			
				ItemDAO dao= new ItemDAO(connection);
                Vector listOfItems = dao.obtainsListOfItemsByPEID(pe_id);
                Vector processSons = getSonIDs(pe_id);
                Vector parentProcess= getFatherIDs(pe_id);
                // The cast on the next line holds because pe was just built as a ProcessComponent.
                pe = new ProcessComponent(pe_id, petype_id, pe_name, pe_shortname, listOfItems, processSons);
                pe.setUID(UID);
                ((ProcessComponent)pe).setParentsID(parentProcess);
			}
			
	        rs.close();
            stmt.close();
        
            return pe;
            
        } catch ( SQLException e ) {
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
        }
	}

	/**Removes the hierarchy relation between a father and a son process entity.
	 * @param iPEFather_ID Parent Process Entity identifier.
	 * @param iPESon_ID Son Process Entity identifier.
	 * @return true if a relation was removed, false in other case.
	 * @throws galrora.business.dao.DAOException
	 */
	public boolean removeProcessEntityChildRelation(int iPEFather_ID, int iPESon_ID)throws DAOException {
		try {
			Statement stmt = connection.createStatement(); 
			String sqlquery="DELETE FROM PL_HIERARCHY WHERE (ENTITY_ID_FATHER="+iPEFather_ID+") " + 
		                    "AND (ENTITY_ID_SON="+iPESon_ID+")";
			
			// True when at least one row was deleted. Duplicate father/son rows are all removed
			// together.
			return (stmt.executeUpdate(sqlquery))>0;
			
	    } catch ( SQLException e ) {
	            throw new DAOException("[SQLException]"+
	            		"[Error Code : "+e.getErrorCode()+"]"+
	            		"[SQL State : "+e.getSQLState()+"]"+
            		    "[Message : "+e.getMessage()+"]");
	    } catch ( Exception e ) {
	            throw new DAOException("[Exception]"+
	            		"[Message : "+e.getMessage()+"]");
	    }
	}
	
	
	/**Obtains a Vector with the identifiers of all the parents' process entity.
	 * @param Son_ID Son Process Entity identifier of which we want to obtain its parents' identifiers.
	 * @return List of parents' identifiers, order by its position.
     * @throws galrora.business.dao.DAOException
	 */
	public Vector getFatherIDs(int Son_ID)throws DAOException {		
		try {		
			Statement stmt = connection.createStatement(); 
			ResultSet rs = stmt.executeQuery( 
			               "SELECT ENTITY_ID_FATHER FROM PL_HIERARCHY " +
						   "WHERE ENTITY_ID_SON="+Son_ID+" "+
						   "ORDER BY ENTITY_POSITION");
			Vector v= new Vector();
			while ( rs.next() ){
				 // Parents are returned as Integer objects in ENTITY_POSITION order. An entity
				 // with no parents gives an empty Vector, never null.
				 v.add(new Integer(rs.getInt("ENTITY_ID_FATHER")));
			}
			
			rs.close();
	        stmt.close();
	        return v;
	        
        } catch ( SQLException e ) {
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
        		    "[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
        }
	}
	
	/**Obtains the father of Son_ID Process Entity.
	 * @param Son_ID Son Process Entity identifier of which we want to know its father.
	 * @return Father identifier if it exists, or zero in other case.
	 * @throws galrora.business.dao.DAOException
	 */
	public int getFather(int Son_ID)throws DAOException {
		try {
			// The first parent by ENTITY_POSITION is returned, and 0 means none was found. A
			// DAOException from getFatherIDs is wrapped a second time, so its message reads
			// "[Exception][Message : [SQLException]…]".
			Vector v= getFatherIDs(Son_ID);
			if (v.isEmpty())
				return 0;
			else
				return ((Integer)v.firstElement()).intValue();
			
		} catch ( Exception e ) {
			throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
		}
	}
	
	


	/**Obtains a Vector with the identifiers of all the sons' process entity.
	 * @param Father_ID Parent Process Entity identifier of which we want to obtain its sons.
	 * @return List of sons' identifiers, order by its position.
     * @throws galrora.business.dao.DAOException
	 */
	public Vector getSonIDs(int Father_ID)throws DAOException {
        try {
	        Statement stmt = connection.createStatement(); 
	        ResultSet rs = stmt.executeQuery( "select ENTITY_ID_SON FROM PL_HIERARCHY " + 
			                                  "WHERE ENTITY_ID_FATHER="+Father_ID+ " "+
			                                  "ORDER BY ENTITY_POSITION");
	        
	        
	        // Children are returned as Integer objects in ENTITY_POSITION order, the same order
	        // readProcessEntity passes to ProcessComponent.
	        Vector v= new Vector();
	        while ( rs.next() )
		        v.add(new Integer(rs.getInt("ENTITY_ID_SON")));
	        rs.close();
            stmt.close();
		    return v;
        
        } catch ( SQLException e ) {
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
        }
	 	
	}

    /**Inserts a new Process Entity.
     * @param pe, object containing all the information about the process to insert.
     * @return the key of the new process entity, or zero if the insert was unsuccessful.
     * @throws galrora.business.dao.DAOException
	 */
	public int savePE(ProcessEntity pe)throws DAOException{

		int key=0;
		ResultSet rs=null;
		Statement stmt=null;
        
        try{
        	int result; 
        	stmt= connection.createStatement();
        	// The new key is one past the largest ENTITY_ID, e.g. ids 1, 4 and 7 give 8. On an
        	// empty table MAX is NULL, so the first row is written with ENTITY_ID 1.
        	rs = stmt.executeQuery("SELECT (MAX(ENTITY_ID)+1) AS NEWINDEX FROM PL_ENTITY");        	
          	if ( rs.next() ) {
         		key= rs.getInt("NEWINDEX");
         		if (rs.wasNull())
         			key=1;
             	String sqlstr="INSERT INTO PL_ENTITY (ENTITY_ID, ENTITY_TYPE_ID,UID,ENTITY_Name, ENTITY_Flag_Active , ENTITY_ShortName) VALUES ("+
                   		"?,"+
                   		"?,"+
                   		"?,"+
                   		"?," +
                        "'0',"+
                   		"?)";
             		PreparedStatement pstmt= connection.prepareStatement(sqlstr);
             		pstmt.setInt(1, key);
             		pstmt.setInt(2, pe.getType());
             		pstmt.setString(3, pe.getUID());
             		pstmt.setString(4, pe.getName());
             		pstmt.setString(5, pe.getShortName());
             		result=pstmt.executeUpdate();        
             		pstmt.close();
             		stmt.close();
         	}else{
         		result=0;
         	}
         	// executeUpdate reports 0 rows when nothing was inserted. The key is cleared so that
         	// callers see 0 whether the key query or the insert failed.
         	if(result==0){
         		key=0; //ERROR Inserting Value on DB a value of "0" is returned
         	}
         	return key;
        } catch ( SQLException e ) {
           	throw new galrora.business.dao.DAOException("[SQLException]"+
       		"[Error Code : "+e.getErrorCode()+"]"+
       		"[SQL State : "+e.getSQLState()+"]"+
       		"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
        } finally {
        	// Closing the statement also closes the key result set, when no row came back or an
        	// error occurred as well.
        	try { if (stmt!=null) stmt.close(); } catch ( SQLException e ) {}
        }

	}


    /**Deletes the Process Element whose identifier is PE_ID.
     * @param iPE_ID ProcessElement identifier to delete.
     * @param type_id ProcessElement type identifier.
     * @return true if the delete was successfully, false in other case.
     * @throws galrora.business.dao.DAOException
	 */
	public boolean deletePE(int iPE_ID, int type_id)throws DAOException {
    	
    	int result=0;
		try{
			
  			Statement stmt= connection.createStatement();
  			// A row is removed only when both id and type match, so a wrong type_id deletes
  			// nothing and returns false. Rows in PL_HIERARCHY that name this entity are not
  			// touched here.
  			result=stmt.executeUpdate( "DELETE FROM PL_ENTITY " + 
    									  "WHERE ENTITY_ID="+iPE_ID+" " +
                                          "AND ENTITY_TYPE_ID="+type_id);
  			
  			// Commit applies to everything still pending on this connection, including writes made
  			// earlier by the other methods here, none of which commit themselves.
  			connection.commit();
	  		if (result>0){ 
  				return true;
	  		}else{
	  			return false;
	  		}
        }
        catch ( SQLException e ) {
        	throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
 		}

	}


    /**Updates the Process Element identified by iPE_ID with the data from Updated process object.
     * @param iPE_ID ProcessElement identifier to update 
     * @param pe Updated process entity to update
     * @return true if the update was successfully, false in other case.
     * @throws galrora.business.dao.DAOException
     */
	public boolean updateProcess(int iPE_ID, ProcessEntity pe)throws DAOException {
    	
    	// This false cannot be told apart from the false returned when no row has ENTITY_ID equal
    	// to iPE_ID.
    	if (pe.getType()==3)
    		return false; //Type 3 entities are not updated
   	
    	int result=0;
        try{
            // ENTITY_TYPE_ID is overwritten from pe, so the update can change an entity's type.
            // Only iPE_ID selects the row; the id held in pe is not used.
            PreparedStatement stmt= connection.prepareStatement("UPDATE PL_ENTITY " +
                                         "SET ENTITY_TYPE_ID=?," +
                                         "UID=?," +
                                         "ENTITY_NAME=?, "+
                                         "ENTITY_SHORTNAME=? " +
                                         "WHERE ENTITY_ID=?");
            stmt.setInt(1, pe.getType());
            stmt.setString(2, pe.getUID());
            stmt.setString(3, pe.getName());
            stmt.setString(4, pe.getShortName());
            stmt.setInt(5, iPE_ID);
	        result=stmt.executeUpdate();
	  		if (result<=0)
				return false;
			else 
				return true;
	    } catch ( SQLException e ) {
	        throw new galrora.business.dao.DAOException("[SQLException]"+
	           	"[Error Code : "+e.getErrorCode()+"]"+
	           	"[SQL State : "+e.getSQLState()+"]"+
	           	"[Message : "+e.getMessage()+"]");
	    } catch ( Exception e ) {
	        throw new galrora.business.dao.DAOException("[Exception]"+
	           	"[Message : "+e.getMessage()+"]");
	    }
	}


    /**Obtains a list of all the attribute identifiers defined for a process.
     * @param processID Process identifier to return its attribute list. 
     * @return List of Integer representing ids of the attributes
     * @throws galrora.business.dao.DAOException
	 */
	public Vector obtainsListOfAttributesByProcess(int processID)throws DAOException {
 
        try {
	        Statement stmt = connection.createStatement(); 
	        // Sorted by the position column of PROCESS_TO_ATTRIBUTE. setPositionInAttrList writes
	        // PL_ATTRIBUTELIST instead and does not change this order.
	        ResultSet rs = stmt.executeQuery( "SELECT ATTRIBUTE_ID FROM PROCESS_TO_ATTRIBUTE "+
				"WHERE PROCESS_ID ="+ processID+" "+
				"ORDER BY ATTRIBUTELIST_POSITION"
			);
			Vector v= new Vector();
				while ( rs.next() )
				v.add(new Integer(rs.getInt("ATTRIBUTE_ID")));
	        rs.close();
	        stmt.close();
	        return v;
        } catch ( SQLException e ) {
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[ SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Unexpected Exception : "+e.getMessage()+"]");
        }
	
	}


    /**Changes the position of a Process Entity relationship into the hierarchy list of childs of a father.
     * @param iPEFather_ID Parent Process Entity identifier of which we want to change a relationship.
     * @param iPESon_ID Son Process Entity identifier of which we want to change its position.
     * @param iPosition New position of the son.
     * @return true if the updated was successfully, false in other case.
     * @throws galrora.business.dao.DAOException
     */
	public boolean setPEPosition(int iPEFather_ID, int iPESon_ID, int iPosition)throws DAOException {
		
        try {
        	// Position 0 is refused without touching the database, so a child placed at 0 by
        	// addProcessEntityChildRelation cannot be moved back to 0 here. Negative positions are
        	// passed through.
        	if (iPosition==0) 
				return false;
		    Statement stmt = connection.createStatement(); 
		    String sqlquery="UPDATE PL_HIERARCHY SET ENTITY_POSITION="+iPosition+" " +
					        "WHERE (ENTITY_ID_FATHER="+iPEFather_ID+") AND (ENTITY_ID_SON="+iPESon_ID+")";
			
			return (stmt.executeUpdate(sqlquery))>0;
			
		} catch ( SQLException e ) {
		        throw new galrora.business.dao.DAOException("[SQLException]"+
		        		"[Error Code : "+e.getErrorCode()+"]"+
		        		"[SQL State : "+e.getSQLState()+"]"+
        		        "[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
        }
	} 
	
	
	
	
    /**Gets the Process Element whose UID is UID parameter.
     * @param UID UID to search in the data base. 
     * @return the object ProcessEntity whose UID is UID, null if no exists a ProcessEntity with that UID
     * @throws galrora.business.dao.DAOException
     */
public ProcessEntity readProcessEntityByUID(String UID)throws DAOException {
        
        try {
        	PreparedStatement stmt = connection.prepareStatement( 
				"SELECT * FROM PL_Entity WHERE UID=?"		  
			);
        	stmt.setString(1, UID);
            ResultSet rs = stmt.executeQuery();
            ProcessEntity pe=null;
            
            if ( rs.next() ) {
            	int pe_id=  rs.getInt("Entity_ID");
            	int petype_id=  rs.getInt("Entity_Type_ID");
            	String pe_name= rs.getString("Entity_Name");
            	String pe_shortname= rs.getString("Entity_ShortName");
                // The parameter is overwritten with the UID as stored. The lookup binds the value,
                // so it is matched as the database compares text. If several rows share a UID,
                // only the first is used.
                UID= rs.getString("UID");
                
                DAOODBCFactory.getInstance();
                ItemDAO dao = new ItemDAO(connection);
                Vector listOfItems = dao.obtainsListOfItemsByPEID(pe_id);
                Vector processSons = getSonIDs(pe_id);
                Vector parentProcess= getFatherIDs(pe_id);
                pe = new ProcessComponent(pe_id, petype_id, pe_name, pe_shortname, listOfItems, processSons);
                pe.setUID(UID);
                ((ProcessComponent)pe).setParentsID(parentProcess);
                                    
                
            }
              			
          	
          	rs.close();
          	stmt.close();
        
          	return pe;
      	} catch ( SQLException e ) {
            throw new galrora.business.dao.DAOException("[SQLException]"+
            		"[Error Code : "+e.getErrorCode()+"]"+
            		"[SQL State : "+e.getSQLState()+"]"+
            		"[Message : "+e.getMessage()+"]");
      	} catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
      	}

	    
	}

    
    /**Obtains identifiers of all the process entity defined in the data base with the same type passed as parameter.
     * @param peTypeID peTypeID The type of ProcessEntity
     * @return List of int representing ids of the ProcessEntity
     * @throws galrora.business.dao.DAOException
     */
public Vector obtainsListOfPEByType(int peTypeID)throws DAOException {
 
    try {
		Statement stmt= connection.createStatement(); 
		// There is no ORDER BY here, so ids come in whatever order the database returns.
		// getEntityIdListForTypeID gives the same ids sorted.
		ResultSet rs = stmt.executeQuery( 
				"SELECT * FROM PL_Entity WHERE ENTITY_TYPE_ID="+peTypeID		  
			);
		ProcessEntity pe = null;
		
		Vector v = new Vector();
		
		while ( rs.next() ) {
			v.add(new Integer(rs.getInt("ENTITY_ID")));
		}
		
		rs.close();
		stmt.close();
		
		Logger.getInstance().traceMessage(new String("ODBCDatabaseAdaptor"), 
				new String("obtainsListOfPEByType"), 
				new String("Getting List of PE by Type ("+peTypeID+")"+
					(pe!=null?pe.toString():"null returned")));

		return (v);
	
    } catch ( SQLException e ) {
        throw new galrora.business.dao.DAOException("[SQLException]"+
        		"[Error Code : "+e.getErrorCode()+"]"+
        		"[SQL State : "+e.getSQLState()+"]"+
        		"[Message : "+e.getMessage()+"]");
    } catch ( Exception e ) {
        throw new galrora.business.dao.DAOException("[Exception]"+
        		"[Message : "+e.getMessage()+"]");

    }
}


    /**Builds a Vector with the entity identifiers for the type of Process Entity passed as parameter.
     * @param iType_ID The type of ProcessEntity
     * @return The list of entity identifiers, empty if there isn't any process element for this type.
     * @throws galrora.business.dao.DAOException
     */
    public Vector getEntityIdListForTypeID(int iType_ID)throws DAOException {
        try {
			Statement stmt = connection.createStatement(); 
			// The ids are sorted ascending, and an unknown type gives an empty Vector.
			ResultSet rs = stmt.executeQuery( "SELECT ENTITY_ID FROM PL_ENTITY " +
				                              "WHERE ENTITY_TYPE_ID="+iType_ID +" "+
				                              "ORDER BY ENTITY_ID"
			);
			
			Vector v= new Vector();
			
			while ( rs.next() )
				v.add(new Integer(rs.getInt("ENTITY_ID")));
			
			rs.close();
            stmt.close();
        
        	return v;
        } catch ( SQLException e ) {
        	throw new galrora.business.dao.DAOException("[SQLException]"+
        			"[Error Code : "+e.getErrorCode()+"]"+
        			"[SQL State : "+e.getSQLState()+"]"+
        			"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
        	throw new galrora.business.dao.DAOException("[Exception]"+
        			"[Message : "+e.getMessage()+"]");
        }
	    
	}
    

    /**Adds a new Child to a Process Entity.
     * @param iPEFather_ID Process Entity identifier to add a new child.
     * @param iPESon_ID The identifier of the new child to add.
     * @return true if the son was added, false in other case.
     * @throws galrora.business.dao.DAOException
     */
	public boolean addProcessEntityChildRelation(int iPEFather_ID, int iPESon_ID)throws DAOException {
			
		try {
			
			// iPosition starts at 0, so the lookup of the next free position always runs.
			int iPosition=0;
		    Statement stmt = connection.createStatement(); 
		    if (iPosition==0){
			    //Very Important!!!!!!!!!!!!!!!!!!!!!!!!!!!!
				//Always Insert the new Component at the End of the Hierarchy Son list
			
				ResultSet rs = stmt.executeQuery( "SELECT (MAX(ENTITY_POSITION)+1)  AS POSITION " +
			                                      "FROM PL_HIERARCHY "+
			                                      "WHERE ENTITY_ID_FATHER="+iPEFather_ID+";");

				if ( rs.next() )
					iPosition= rs.getInt("POSITION");
			    rs.close();
		    }
			// The result set is closed before the same Statement runs the insert.
			String sqlquery="INSERT INTO PL_HIERARCHY (ENTITY_ID_FATHER, ENTITY_ID_SON, ENTITY_POSITION) " +
	                        "VALUES ("+iPEFather_ID+", "+iPESon_ID+", "+iPosition+")";
			int result=stmt.executeUpdate(sqlquery);
			
			return result>0;
			
		} catch ( SQLException e ) {
		                throw new galrora.business.dao.DAOException("[SQLException]"+
		                		"[Error Code : "+e.getErrorCode()+"]"+
		                		"[SQL State : "+e.getSQLState()+"]"+
        			            "[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
                    "[Message : "+e.getMessage()+"]");        
        }
	}

		
    /**Sets new position for a list of items. The Vector is a list in ascendent order of the items that must change their position, but the items in the list must belong to the same Process Element Type. The first item in the Vector is the first in the list, and so on.
     * @param iPE_Type_ID The type of the Process Entity of all the items to change their position 
     * @param elements Enumeration of Integer indicating the ids of the items.
     * @return true if the updated was correct, false in other case.
     * @throws galrora.business.dao.DAOException
     */
	public boolean setPositionInAttrList(int iPE_Type_ID, Enumeration elements)throws DAOException {
		boolean flag=true;
		// An empty enumeration throws the unchecked NoSuchElementException before any update, not
		// a DAOException. Each element must be an Integer or the cast below throws
		// ClassCastException.
		if (!elements.hasMoreElements())
			throw new NoSuchElementException("Empty Vector");		
		
		// Positions are numbered from 1 in enumeration order, e.g. ids 12, 5 and 9 get positions
		// 1, 2 and 3. The single & evaluates every update even after one returns false, so the
		// result is false if any id matched no row. A DAOException part way through leaves the
		// earlier positions already written.
		for(int i=1;elements.hasMoreElements();i++)
			flag&=setPositionInAttrList(((Integer)elements.nextElement()).intValue(), iPE_Type_ID, i);
			return flag;
	}

    /**Sets the new position for a Item into the list of an Entity Type
     * @param iAttr_ID The item id
     * @param iPE_Type_ID The process entity type
     * @param iPosition New position of the item for the same Process Element type
     * @return true if the updated was successfully, false in other case.
     * @throws galrora.business.dao.DAOException
     */
    public boolean setPositionInAttrList(int iAttr_ID, int iPE_Type_ID, int iPosition)throws DAOException {
  		try{
		 	if (iPosition==0) 
				return false;
	   		Statement stmt = connection.createStatement(); 
			String sqlquery="UPDATE PL_ATTRIBUTELIST SET ATTRIBUTELIST_POSITION="+iPosition+" " +
					        "WHERE (ATTRIBUTE_ID="+iAttr_ID+") AND (ENTITY_TYPE_ID="+iPE_Type_ID+")";
			
			boolean updated=(stmt.executeUpdate(sqlquery))>0;
			stmt.close();
			return updated;
			
		} catch ( SQLException e ) {
		        throw new galrora.business.dao.DAOException("[SQLException]"+
		        		"[Error Code : "+e.getErrorCode()+"]"+
		        		"[SQL State : "+e.getSQLState()+"]"+
        		        "[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
            throw new galrora.business.dao.DAOException("[Exception]"+
            		"[Message : "+e.getMessage()+"]");
        }
	 	        
	           
	}

    /**Adds a new attribute to the list of attributes of a process.
     * @param iAttr_ID The attribute identifier
     * @param processID The process identifier
     * @param iPosition The position for the new attribute.
     * @return true if the updated was successfully, false in other case.
     * @throws galrora.business.dao.DAOException
     */
    public boolean addAttributetoProcess(int iAttr_ID, int processID, int iPosition) throws DAOException {

        try {
			
            Statement stmt= connection.createStatement();
            // The position is stored exactly as given; neither 0 nor an existing position for this
            // process is checked.
            String sqlquery="INSERT INTO PROCESS_TO_ATTRIBUTE (" +
            				" PROCESS_ID," +
							" ATTRIBUTE_ID," +
							" ATTRIBUTELIST_POSITION) " +
            				"VALUES ("+processID+","+
            				iAttr_ID+","+
            				iPosition+")";
            
            int result=stmt.executeUpdate(sqlquery);
			
			return (result>0);
			
        } catch ( SQLException e ) {
        	// The stack trace goes to standard error, because the DAOException below keeps only
        	// the message text.
        	e.printStackTrace();
			throw new galrora.business.dao.DAOException("[SQLException]"+
					"[Error Code : "+e.getErrorCode()+"]"+
					"[ SQL State : "+e.getSQLState()+"]"+
					"[Message : "+e.getMessage()+"]");
        } catch ( Exception e ) {
			    throw new galrora.business.dao.DAOException(
			        "[Unexpected Exception : "+e.getMessage()+"]"
			    );
        }
	}
	
	public Connection getConnection() {
		return connection;
	}

	/**
	 * The new connection applies from the next call on. The old one is neither closed nor
	 * committed here.
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

}
