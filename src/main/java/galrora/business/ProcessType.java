package galrora.business;

/**
 * @stereotype business
 * Represent a process type, one row of PL_ENTITY_TYPE
 */
public class ProcessType {

	private int id;

	private String name;

	private String shortName;

	public ProcessType() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
