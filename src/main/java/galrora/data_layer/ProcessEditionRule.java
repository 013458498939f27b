package galrora.data_layer;

import galrora.business.ProcessEntity;

/**
 * The TAM and eTOM rules in EnterpriseModel implement this. They decide from the entity's type id
 * alone, and scaffolding mode widens most of their answers.
 */
public interface ProcessEditionRule {
	/**
	 * This process enables to know if the process-entity is editable<br>
	 * Editable means that we can modify its name, description and map it on others (when ia-processentity appears)
	 * @param processEntity
	 * @return true if it is editable
	 */
	public boolean isProcessEditable(ProcessEntity processEntity);
	
	/**
	 * This modd enables to know if a process entity can be erased, so, if he 
	 * is part of the enterprise model or of a lower scaffolding process entity.<br>
	 * Note that it will be used for both of the case, so if the program is configured to let the end-user authoring, 
	 * then he will be able to delete any elements.
	 * @param processEntity
	 * @return true if the process can be deleted.
	 */
	public boolean isProcessErasable(ProcessEntity processEntity);
	
	/**
	 * This enables to know if a process can have some children process under it in an enterprise model.<br>
	 * This rule only applies in a framework where the process depth is already known.
	 * @param processEntity
	 * @return true if the process can/must have some children.
	 */
	public boolean isProcessAllowingChild(ProcessEntity processEntity);
}
