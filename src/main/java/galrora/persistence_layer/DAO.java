package galrora.persistence_layer;

/**
 * Interface for DAO class
 */

public interface DAO  {//Dummy
}
