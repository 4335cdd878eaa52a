package RalbeVio;

// One parameter value of a statement: its name (or position), its SQL type and its value.
public class ParamDescriptor {
	private final String name;
	private int type;
	private final Object value;

	public ParamDescriptor(String name, int type, Object value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public ParamDescriptor(String name, Object value) {
		this(name, java.sql.Types.JAVA_OBJECT, value);
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}
}
