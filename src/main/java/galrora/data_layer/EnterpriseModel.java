package galrora.data_layer;

import galrora.Launcher;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.PETypeRepository;
import galrora.utils.report.Hierarchycalculator;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Singleton holding the rank tables and passing every edition check on to editionRule.
 */
public class EnterpriseModel implements ProcessEditionRule {
	/**
	 * Theses numbers corresponds to the position of the process plane editable
	 * (answer to the question "which is my profondity in term of editable
	 * planes ?"
	 */

	private int effectiveTreeDepth = 0;

	private int allowedTreeDepth = 0;

	/**
	 * Rank position (Integer) to rank name; a rank's child is the entry at position + 1, so the
	 * keys must stay consecutive.
	 */
	private Hashtable rankType = new Hashtable();

	/**
	 * Maps a type name to its "PLn" label.
	 */
	private Hashtable<String, String> rankCorrelation = new Hashtable<String, String>();

	private static EnterpriseModel singleton = null;

	/**
	 * Must stay declared after rankType and rankCorrelation. Field initializers run in order, and
	 * the TAM constructor fills those tables, so moving this line up would meet null tables. Being
	 * final, it makes every edition check below use the TAM rules.
	 */
	private final ProcessEditionRule editionRule = new TAMProcessEditionRule();

	private EnterpriseModel() {
	}

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static EnterpriseModel getInstance() {
		if (singleton == null)
			singleton = new EnterpriseModel();
		return singleton;
	}

	/**
	 * Returns the name of the rank placed just below the given rank type.
	 * @param fatherRankType
	 * @return the child rank name, or null if none
	 */
	public String getSonName(String fatherRankType) {
		// Example with the TAM tables: "Application" sits at 2, so "Component" is returned. "PL8"
		// sits at 8 and has no key 9, so it gives null, as does an unknown name.
		Enumeration enumeration = rankType.keys();
		String retour = null;
		while (enumeration.hasMoreElements()) {
			Integer integer = (Integer) enumeration.nextElement();
			String value = (String) rankType.get(integer);
			if (value.equals(fatherRankType)) {
				Integer integerChild = new Integer(integer.intValue() + 1);
				retour = (String) rankType.get(integerChild);
			}
		}
		return retour;
	}

	/**
	 * This method enables to obtain the title of the rank desired. It takes
	 * in argument the original name, and transform it to the business rules.<br>
	 * ie: Galrora display pl2 as Application, but when modeling eTOM, 
	 * the mapping rule descript pl2 as a subprocess...
	 * @param rankName
	 * @return
	 */
	public String getRankDenomination(String rankName) {
		// Null when the name is not registered; with the TAM tables "Application" gives "PL2".
		return rankCorrelation.get(rankName);
	}

	/**
	 * Get the process name as a comprehensive string, using the current domain
	 * 
	 * @param processEntity
	 * @return
	 */
	public String getProcessHierarchie(ProcessEntity processEntity) {
		Hierarchycalculator hc = Hierarchycalculator.getInstance();
		return hc.getHierarchy(processEntity.getPE_ID());
	}

	public String getProcessHierarchie(ProcessComponent pc) {
		Hierarchycalculator hc = Hierarchycalculator.getInstance();
		return hc.getHierarchy(pc.getPE_ID());
	}

	public String getProcessHierarchie(int pe_id) {
		Hierarchycalculator hc = Hierarchycalculator.getInstance();
		return hc.getHierarchy(pe_id);
	}

	/**
	 * To pick up the final name of Rank from a process entity
	 * 
	 * @param elem
	 * @return
	 */
	public String getRankDenomination(ProcessEntity elem) {
		return rankCorrelation.get(galrora.business.repository.PETypeRepository
				.getInstance().getPE_TypeName(elem.getType()));
	}
	
	public String getSonName(ProcessEntity processEntity) {
		// Goes from type id to type name and then through rankCorrelation. The search below takes
		// the rank whose value is the type name, as the TAM tables name ranks 0 to 3, or its
		// correlated label, as the eTOM tables name every rank.
		String typeName = PETypeRepository.getInstance().getPE_TypeName(processEntity.getType());
		String fatherRankType = rankCorrelation.get(typeName);
		Enumeration enumeration = rankType.keys();
		String retour = null;
		while (enumeration.hasMoreElements()) {
			Integer integer = (Integer) enumeration.nextElement();
			String value = (String) rankType.get(integer);
			if (value.equals(fatherRankType) || value.equals(typeName)) {
				Integer integerChild = new Integer(integer.intValue() + 1);
				retour = (String) rankType.get(integerChild);
			}
		}
		return retour;
	}

	public int getRankPosition(ProcessEntity processEntity) {
		return 0;
	}

	public class TAMProcessEditionRule implements ProcessEditionRule {
		public TAMProcessEditionRule() {
			// Fills the outer instance's tables, so any model holding this rule has its ranks
			// registered.
			initialize();
		}

		public void initialize() {
			// Register the rank authorized on the TAM.
			rankType.put(new Integer(0), "Management Domain");
			rankType.put(new Integer(1), "Application Area");
			rankType.put(new Integer(2), "Application");
			rankType.put(new Integer(3), "Component");
			rankType.put(new Integer(4), "PL4");
			rankType.put(new Integer(5), "PL5");
			rankType.put(new Integer(6), "PL6");
			rankType.put(new Integer(7), "PL7");
			rankType.put(new Integer(8), "PL8");
			// Register the correspondance between PE_TypeName (which is not
			// changing in the app) and the TAM.
			rankCorrelation.put("Management Domain", "PL0");
			rankCorrelation.put("Application Area", "PL1");
			rankCorrelation.put("Application", "PL2");
			rankCorrelation.put("Component", "PL3");
			rankCorrelation.put("PL4", "PL4");
			rankCorrelation.put("PL5", "PL5");
			rankCorrelation.put("PL6", "PL6");
			rankCorrelation.put("PL7", "PL7");
			rankCorrelation.put("PL8", "PL8");
		}

		public boolean isProcessAllowingChild(ProcessEntity processEntity) {
			// Scaffolding mode allows everything. Otherwise types 0 and 1 cannot take children,
			// and type 2 and up can.
			if (Launcher.getInstance().isOnScaffholding())
				return true;
			else if (processEntity.getType() < 2)
				return false;
			else
				return true;
		}

		public boolean isProcessEditable(ProcessEntity processEntity) {
			// Outside scaffolding, types 0 to 3 are locked and type 4 and above is editable: the
			// data layer saves and removes no entity of type 3 or below.
			if (Launcher.getInstance().isOnScaffholding())
				return true;
			else if (processEntity.getType() <= 3)
				return false;
			else
				return true;
		}

		public boolean isProcessErasable(ProcessEntity processEntity) {
			// Same threshold as isProcessEditable.
			if (Launcher.getInstance().isOnScaffholding())
				return true;
			else if (processEntity.getType() <= 3)
				return false;
			else
				return true;
		}
	}

	/**
	 * Writes into the same outer tables as the TAM rule. Keys 0 to 8 of rankType are replaced, and
	 * rankCorrelation gains entries alongside the existing ones.
	 */
	public class eTOMProcessEditionRule implements ProcessEditionRule {
		public eTOMProcessEditionRule() {
			initialize();
		}

		public void initialize() {
			// Register the rank authorized on the eTOM.
			rankType.put(new Integer(0), "PL0");
			rankType.put(new Integer(1), "PL1");
			rankType.put(new Integer(2), "PL2");
			rankType.put(new Integer(3), "PL3");
			rankType.put(new Integer(4), "PL4");
			rankType.put(new Integer(5), "PL5");
			rankType.put(new Integer(6), "PL6");
			rankType.put(new Integer(7), "PL7");
			rankType.put(new Integer(8), "PL8");

			// Register the correspondance between PE_TypeName (which is not
			// changing in the app) and the eTOM.
			rankCorrelation.put("Process Area", "PL0");
			rankCorrelation.put("Business Process", "PL1");
			rankCorrelation.put("SubProcess", "PL2");
			rankCorrelation.put("Activity", "PL3");
			rankCorrelation.put("Task", "PL4");
			rankCorrelation.put("PL5", "PL5");
			rankCorrelation.put("PL6", "PL6");
			rankCorrelation.put("PL7", "PL7");
			rankCorrelation.put("PL8", "PL8");
		}

		public boolean isProcessEditable(ProcessEntity processEntity) {
			// Outside scaffolding, only type 4 and above is editable.
			if (Launcher.getInstance().isOnScaffholding())
				return true;
			else if (processEntity.getType() >= 4)
				return true;
			return false;
		}

		public boolean isProcessErasable(ProcessEntity processEntity) {
			// Type 5 and above is erasable even outside scaffolding. Type 4 is editable but
			// erasable only in scaffolding mode.
			if (processEntity.getType() > 4)
				return true;
			else if (Launcher.getInstance().isOnScaffholding()) {
				return true;
			} else
				return false;
		}

		public boolean isProcessAllowingChild(ProcessEntity processEntity) {
			// Checked before scaffolding, so types 1 and 3 never get children, even in scaffolding
			// mode.
			if (processEntity.getType() == 1 || processEntity.getType() == 3)
				return false;
			if (Launcher.getInstance().isOnScaffholding())
				return true;
			else if (processEntity.getType() >= 4 && processEntity.getType() != 8)
				return true;
			else
				return false;
		}
	}

	/**
	 * These three checks always run the TAM rule held in editionRule.
	 */
	public boolean isProcessAllowingChild(ProcessEntity processEntity) {
		return editionRule.isProcessAllowingChild(processEntity);
	}

	public boolean isProcessEditable(ProcessEntity processEntity) {
		return editionRule.isProcessEditable(processEntity);
	}

	public boolean isProcessErasable(ProcessEntity processEntity) {
		return editionRule.isProcessErasable(processEntity);
	}
}
