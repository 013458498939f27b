package galrora.persistence_layer.access_db_dao;

import galrora.business.Item;
import galrora.business.dao.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ItemDAO
{
    /**
     * Supplied by the constructor or by setConnection. While it is null, every method fails with a
     * DAOException.
     */
    private Connection connection =null;


    /**
     * The constructor
     * @param connection
     */
    public ItemDAO(Connection connection)
    {
        this.connection = connection;
    }

    
    /**
     * Returns null when no item has this ID. Both catch blocks turn every failure into a
     * DAOException; the SQL branch keeps the error code and SQL state.
     */
    public Item findById(Integer id) throws DAOException {
		Statement stmt = null;
		try {
			
			stmt = connection.createStatement();

			ResultSet rs = stmt.executeQuery("SELECT * FROM PL_ITEM WHERE ITEM_ID="+id);
			
			Item item = null;
			if(rs.next()) {
				// Reverses the encoding applied by saveItem and updateItem: each run of three
				// double quotes becomes an apostrophe. Example: a stored it"""s is read back as
				// it's. A stored value that itself held three double quotes also comes back as an
				// apostrophe.
				item = new Item(rs.getInt("Item_ID"), rs.getInt("Entity_ID"), rs.getInt("Attribute_ID"), rs.getString("Item_Name").replaceAll("\"\"\"", "'"), rs.getString("Item_Value").replaceAll("\"\"\"", "'"), rs.getString("Item_Type"));
						
			}
			rs.close();
			stmt.close();
			
			return item;
		}
		catch (SQLException e){
			throw new DAOException("[SQLException][Error Code : " + e.getErrorCode() + "][SQL State : " + e.getSQLState() + "][Message : " + e.getMessage()  + "]");
		} 
		catch (Exception e) {
			throw new DAOException("[Exception][Message : " + e.getMessage() + "]");
		}
		finally {
			// Closing the statement also closes its result set when the query or a read failed.
			try { if (stmt != null) stmt.close(); } catch (SQLException e) {}
		}
	}


    /**
     * It deletes an Item from the data repository
     * @param itemid The ID of the item we want to delete
     * @return True if the delete operation was successful
     * @throws DAOException
     */
    public boolean deleteItem(int itemid) throws DAOException
    {
        Statement stmt ;
        int result= 0 ;
        try
        {
             stmt = connection.createStatement();

            result = stmt.executeUpdate("DELETE FROM PL_ITEM WHERE ITEM_ID=" + itemid);
            stmt.close();

            // Commits on the connection even when no row was deleted.
            connection.commit();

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
     * It adds an Item to the data repository
     * @param item The Item you want to add
     * @return The ID of the added Item (1 if it failed)
     */
    public int saveItem(Item item) throws DAOException
    {
        try
        {
            int key = 0;
            Statement stmt = connection.createStatement();
            ResultSet rs = null ;
            int result = 0;
            // MAX without GROUP BY always yields one row, so the result of next() is not checked.
            // On an empty table the NULL result reads as 0, so the first item gets ID 0. Example:
            // a highest ID of 41 gives 42.
            rs = stmt.executeQuery("SELECT (MAX(ITEM_ID)+1) AS NEWINDEX FROM PL_ITEM");
            rs.next();
            key = rs.getInt("NEWINDEX");
            rs.close();
            stmt.close();

            /* Adds the item*/
            PreparedStatement pstmt = connection.prepareStatement("INSERT INTO PL_ITEM (ITEM_ID, ENTITY_ID, ATTRIBUTE_ID, ITEM_NAME, ITEM_VALUE" + ",ITEM_TYPE) VALUES (?, ?, ?, ?, ?, ?)");
            pstmt.setInt(1, key);
            pstmt.setObject(2, item.getPeID());
            pstmt.setObject(3, item.getAttrID());
            // Every apostrophe is stored as three double quotes, for example it's becomes it"""s,
            // and findById reverses this. A null label or value throws a NullPointerException,
            // which is reported as a DAOException.
            pstmt.setString(4, item.getLabel().replaceAll("'", "\"\"\""));
            pstmt.setString(5, item.getValue().replaceAll("'", "\"\"\""));
            pstmt.setString(6, String.valueOf(item.getItemType()));
            result = pstmt.executeUpdate();
            pstmt.close();

            // A failed insert returns 1 instead of the key.
            if(result<=0)
                return 1; // 1 if the operation failed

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
     * It updates an Item from the data repository
     * @param iItem_ID The ID of the item we want to update
     * @param item The new Item you want to substitute
     * @return True if the Update operation was successful
     * @throws DAOException
     */
    public boolean updateItem(int iItem_ID, Item item) throws DAOException
    {
        PreparedStatement stmt ;
        int result = 0;
        try
        {
            stmt = connection.prepareStatement("UPDATE PL_ITEM " + "SET ENTITY_ID=?, ATTRIBUTE_ID=?, ITEM_NAME=?, ITEM_VALUE=?,ITEM_TYPE=? " + "WHERE ITEM_ID=?");
            stmt.setObject(1, item.getPeID());
            stmt.setObject(2, item.getAttrID());
            // Uses the same apostrophe encoding as saveItem, so findById can decode it.
            stmt.setString(3, item.getLabel().replaceAll("'", "\"\"\""));
            stmt.setString(4, item.getValue().replaceAll("'", "\"\"\""));
            stmt.setString(5, String.valueOf(item.getItemType()));
            // The ID comes from the argument rather than from the item, so the row updated is
            // always iItem_ID.
            stmt.setInt(6, iItem_ID);
            result = stmt.executeUpdate();
            stmt.close();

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
     * This method gives you a list of Item IDs by PE ID and Attribute_ID
     * @param iPE_ID The PE ID
     * @param iattr_ID The Attr_ID
     * @return The List of IDs
     * @throws DAOException
     */
    public Vector obtainsListOfItemsByPEIDnAttrID(int iPE_ID, int iattr_ID) throws DAOException
    {
        Statement stmt ;
        ResultSet rs;

        try
        {
            stmt = connection.createStatement();
            // Returns the matching IDs in ascending order, or an empty Vector when none match.
            rs = stmt.executeQuery("SELECT ITEM_ID " + "FROM PL_ITEM " + "WHERE ENTITY_ID=" + iPE_ID + " AND ATTRIBUTE_ID=" + iattr_ID + " " + "ORDER BY ITEM_ID");
            /* on remplit le vecteur*/
            Vector v = new Vector();
            while(rs.next())
            {
                v.add(new Integer(rs.getInt("ITEM_ID")));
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
     * This method gives you a list of item IDs by PE ID
     * @param iPE_ID The PE ID
     * @return the List of IDs
     * @throws DAOException
     */

    public Vector obtainsListOfItemsByPEID(int iPE_ID) throws DAOException
    {
        Statement stmt ;
        ResultSet rs;

        try
        {
            stmt = connection.createStatement();
            // Returns the matching IDs in ascending order, or an empty Vector when the entity has
            // no items.
            rs = stmt.executeQuery("SELECT ITEM_ID " + "FROM PL_ITEM " + "WHERE ENTITY_ID=" + iPE_ID + " " + "ORDER BY ITEM_ID");
            /* on remplit le vecteur*/
            Vector v = new Vector();
            while(rs.next())
            {
                v.add(new Integer(rs.getInt("ITEM_ID")));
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
     * This method gives you a list of item IDs by Attr ID
     * @param iAttr_ID The Attribute ID
     * @return The list of IDs
     * @throws DAOException
     */
    public Vector obtainsListOfItemsByAttrID(int iAttr_ID) throws DAOException
    {
        Statement stmt ;
        ResultSet rs;

        try
        {
            stmt = connection.createStatement();
            // Returns the matching IDs in ascending order, or an empty Vector when no item uses
            // this attribute.
            rs = stmt.executeQuery("SELECT ITEM_ID " + "FROM PL_ITEM " + "WHERE ATTRIBUTE_ID=" + iAttr_ID + " " + "ORDER BY ITEM_ID");
            /* on remplit le vecteur*/
            Vector v = new Vector();
            while(rs.next())
            {
                v.add(new Integer(rs.getInt("ITEM_ID")));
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
     * This method give you the IDs of all the Items in the repository
     * @return The list of IDs
     * @throws DAOException
     */
    public Vector obtainsAllItemIDs() throws DAOException
    {
        Statement stmt ;
        ResultSet rs;

        try
        {
            stmt = connection.createStatement();
            // Selects every column but reads only ITEM_ID. The IDs come back in ascending order.
            rs = stmt.executeQuery("SELECT * FROM PL_ITEM ORDER BY ITEM_ID");
            /* on remplit le vecteur*/
            Vector v = new Vector();
            while(rs.next())
            {
                v.add(new Integer(rs.getInt("ITEM_ID")));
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
