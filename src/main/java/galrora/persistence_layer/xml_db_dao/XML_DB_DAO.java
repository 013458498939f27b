/*
 * Declares the DAO interface but adds no fields or methods.
 */
package galrora.persistence_layer.xml_db_dao;

import galrora.persistence_layer.DAO;

public class XML_DB_DAO implements DAO {
}
