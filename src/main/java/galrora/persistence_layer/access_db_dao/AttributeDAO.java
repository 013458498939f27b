package galrora.persistence_layer.access_db_dao;

import galrora.business.Attribute;
import galrora.business.dao.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/*
 * The class AttributeDAO is Data Access Object class for Attribute object. It
 * implements all the necessary methods to access data for an Attribute Object
 */

public class AttributeDAO
{
    /**
     * Must be set through setConnection before any query method runs. While it is null, every
     * method fails with a DAOException that wraps the NullPointerException.
     */
    private Connection connection = null;

    /**
     * Returns every attribute in ascending ID order, or an empty list when the table has no rows.
     */
    public List<Attribute> findAll() throws DAOException
    {
        List<Attribute> listReturn = new ArrayList<Attribute>();
        try
        {
            Statement stmt = connection.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT * FROM PL_ATTRIBUTES ORDER BY ATTRIBUTE_ID");

            while(rs.next())
            {
                Attribute attribute = new Attribute();

                attribute.setAttr_ID(rs.getInt("ATTRIBUTE_ID"));
                attribute.setName(rs.getString("ATTRIBUTE_NAME"));
                // LOCKED is read as a boolean here. findById reads the same column as an integer,
                // where any nonzero value means locked.
                attribute.setLocked(rs.getBoolean("LOCKED"));

                listReturn.add(attribute);
            }

            rs.close();
            stmt.close();
            return listReturn;

        }
        catch(SQLException e)
        {
            // Both catch blocks turn every failure into a DAOException. The SQL branch keeps the
            // vendor error code and the SQL state in the message text.
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }
    
    /**
     * Returns null when no row has this ID.
     */
    public Attribute findById(Integer id) throws DAOException {
		try {
			Statement stmt = connection.createStatement();
			
			ResultSet rs = stmt.executeQuery("SELECT ATTRIBUTE_ID, ATTRIBUTE_NAME, LOCKED " +
											"FROM PL_ATTRIBUTES " +
											"WHERE ATTRIBUTE_ID="+id);
			Attribute att = null;
			if(rs.next()) {
				// JDBC matches column labels without regard to case, so these mixed-case names
				// find the columns selected above.
				att = new Attribute(rs.getInt("Attribute_ID"), rs.getString("Attribute_Name"), rs.getInt("Locked")!=0);						
			}					
			rs.close();
			stmt.close();
			return att;
		}
		catch (SQLException e){
			throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
		} 
		catch (Exception e) {
			throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
		}
	}


    
    /**
     * It adds an Attribute to the data repository
     * @param attribute The attribute to add
     * @return The ID of the added attribute (0 if false)
     * @throws DAOException
     */
    public int saveAttribute(Attribute attribute) throws DAOException
    {
        Statement stmt;
        ResultSet rs =null ;
        String sqlstr;

        int result;
        int key=0;

        try
        {
            /* The new ID is the highest existing ID plus one */
             stmt = connection.createStatement();
            // MAX without GROUP BY always yields exactly one row. On an empty table MAX is NULL,
            // NULL+1 stays NULL and getInt reads it as 0, so the first attribute gets ID 0.
            // Example: existing IDs 1, 2 and 5 give a new ID of 6.
            rs = stmt.executeQuery("SELECT (MAX(Attribute_ID)+1) AS NEWINDEX FROM PL_ATTRIBUTES");

            if(rs.next())
            {
                key = rs.getInt("NEWINDEX");
                // The three Add_*_Flag columns always start at 0 for a new attribute. Only the
                // name and the locked state come from the argument.
                sqlstr = "INSERT INTO PL_ATTRIBUTES (ATTRIBUTE_ID, ATTRIBUTE_NAME, Add_Memo_Flag, Add_File_Flag, Add_Hyperlink_Flag, Locked) VALUES (?, ?, ?, ?, ?, ?)";
                PreparedStatement pstmt = connection.prepareStatement(sqlstr);
                pstmt.setInt(1, key);
                pstmt.setString(2, attribute.getName());
                pstmt.setInt(3, 0);
                pstmt.setInt(4, 0);
                pstmt.setInt(5, 0);
                pstmt.setInt(6, attribute.isLocked() ? 1 : 0);
                result = pstmt.executeUpdate();
                pstmt.close();

                stmt.close();
            }
            else result = 0;

            // The key is returned only when the insert reported a written row.
            if(result==0)
                return 0;
            else
                return key;
        }
        catch(SQLException e)
        {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }

    /**
     * It deletes an Attribute from the data repository
     * @param iAttr_ID The attribute which we want to delete
     * @return True if the deleting operation succeeded, false if the Attribute is locked or an error has occurred
     * @throws DAOException
     */
    public boolean deleteAttribute(int iAttr_ID) throws DAOException
    {
        int result= 0 ;
        Statement stmt;

        try
        {
            stmt = connection.createStatement();
            // Locked attributes are kept. No row matches them, so false is returned just as for an
            // unknown ID.
            result = stmt.executeUpdate("DELETE FROM PL_ATTRIBUTES WHERE ATTRIBUTE_ID=" + iAttr_ID + " AND Locked NOT LIKE 1");
            stmt.close();

            if (result<=0)
                return false;
            else
                return true;
        }

        catch(SQLException e)
        {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }

    /**
     * It updates an Attribute from the data repository
     * @param iAttr_ID The ID of the attribute we want to update
     * @param attr The new Attribute object you want to substitute
     * @return True if the updating operation succeeded, false if the Attribute is locked or an error has occurred
     * @throws DAOException
     */
    public boolean updateAttribute(int iAttr_ID, Attribute attr) throws DAOException
    {
        int result = 0;
        PreparedStatement pstmt;

        try
        {
            // Only the name is written. A locked row matches nothing and stays unchanged, which
            // gives false.
            pstmt = connection.prepareStatement("UPDATE PL_ATTRIBUTES SET ATTRIBUTE_NAME=?" +
                    " WHERE ATTRIBUTE_ID=" + iAttr_ID + " AND Locked=0");
            pstmt.setString(1, attr.getName());
            result = pstmt.executeUpdate();
            pstmt.close();

            // The commit runs even when no row matched.
            connection.commit();

            if(result <= 0)
                return false;
            else
                return true;
        }
        catch(SQLException e)
        {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }

    /**
     * This method gives you the IDs of all the existing Attributes
     * @return The Vector of IDs
     * @throws DAOException
     */
    public Vector getAllAttributeIDs() throws DAOException
    {
        Statement stmt;
        ResultSet rs;

        try
        {
            stmt = connection.createStatement();
            // There is no ORDER BY, so the IDs come in whatever order the database returns them.
            // The Vector is empty when the table is empty.
            rs = stmt.executeQuery("SELECT ATTRIBUTE_ID FROM PL_ATTRIBUTES");

            /* on remplit le vecteur */
            Vector v = new Vector();
            while(rs.next())
            {
                v.add(new Integer(rs.getInt("ATTRIBUTE_ID")));
            }
            rs.close();
            stmt.close();
            return v;
        }
        catch(SQLException e)
        {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }

    /**
     * It deletes an Attribute from an Entity Type Attribute List
     * @param iAttr_ID   The ID of the Attribute to delete
     * @param iPE_Type_ID  The ID of the Entity Type
     * @return True if it deletes the attribute, false if an error has occurred
     */
    public boolean delAttrInAttrList(int iAttr_ID, int iPE_Type_ID) throws DAOException
    {
        Statement stmt;
        try
        {
            stmt = connection.createStatement();
            String sqlquery = "DELETE FROM PL_ATTRIBUTELIST " +
                    "WHERE ATTRIBUTE_ID="+iAttr_ID+" AND ENTITY_TYPE_ID="+iPE_Type_ID;
            // True when at least one row matched the attribute and entity type pair.
            boolean deleted = (stmt.executeUpdate(sqlquery)>0);
            stmt.close();
            return deleted;
        }
        catch(SQLException e)
        {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
        }
    }

    /**
     * It Adds an Attribute to an Entity Type Attribute List
     * @param iAttr_ID The ID of the Attribute to add
     * @param iPE_Type_ID The ID of the Entity Type
     * @param iPosition The position you want to add your Attribute
     * @return True if it Adds the attribute , false if an error has occurred
     * @throws DAOException
     */
    public boolean addAttributetoAttrList(int iAttr_ID, int iPE_Type_ID, int iPosition) throws DAOException
    {
        Statement stmt;
        ResultSet rs;

        try
        {
            stmt = connection.createStatement();
            /* We edit the position of the attributes*/
            if(iPosition!=0)
            {
                // Shifts every entry at or after the requested position down by one to open a
                // slot. Example: positions 1, 2 and 3 with iPosition 2 turn 2 and 3 into 3 and 4,
                // and the new entry takes 2.
                rs = stmt.executeQuery("SELECT ATTRIBUTE_ID, (ATTRIBUTEList_Position+1) AS POSITION  " +
                        "FROM PL_ATTRIBUTELIST " +
                        "WHERE ENTITY_TYPE_ID="+iPE_Type_ID+" AND ( ATTRIBUTEList_Position>="+iPosition+")");
                // A second Statement is needed because executing another statement on stmt would
                // close rs while it is still being read.
                Statement stmt2 = connection.createStatement();
                while(rs.next())
                {
                    int attribute_id = rs.getInt("ATTRIBUTE_ID");
                    int position = rs.getInt("POSITION");
                    String query = "UPDATE PL_ATTRIBUTELIST SET ATTRIBUTELIST_POSITION="+position+" " +
                            "WHERE ATTRIBUTE_ID="+attribute_id+" AND ENTITY_TYPE_ID="+iPE_Type_ID;
                    stmt2.executeUpdate(query);
                }
                rs.close();
                stmt2.close();
            }
            else
            {
                // An iPosition of 0 means append after the current last position. With no entries
                // for this entity type MAX is NULL and getInt reads 0, so the first entry gets
                // position 0.
                rs = stmt.executeQuery("SELECT (MAX(AttributeList_Position)+1)  AS POSITION " +
                        "FROM PL_ATTRIBUTELIST " +
                        "WHERE ENTITY_TYPE_ID="+iPE_Type_ID+";");
                if(rs.next()) iPosition = rs.getInt("POSITION");
                rs.close();
            }
            /* We add the Attribute */
            String sqlquery = "INSERT INTO PL_ATTRIBUTELIST ( ATTRIBUTE_ID, ENTITY_TYPE_ID, ATTRIBUTELIST_POSITION)" +
                    " VALUES ("+iAttr_ID+","+iPE_Type_ID+","+iPosition+")";
            int result = stmt.executeUpdate(sqlquery);
            stmt.close();

            return (result>0);
        }
        catch(SQLException e)
        {
            throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][ SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
        }
        catch(Exception e)
        {
            throw new DAOException("[Unexpected Exception : " + e.getMessage() + "]");
        }
    }

    
    /**
     * @return Returns the connection.
     */
    public Connection getConnection() {
    	return connection;
    }
    
    
    /**
     * @param connection The connection to set.
     */
    public void setConnection(Connection connection) {
    	this.connection = connection;
    }
}
