package RalbeVio;

// A named row value of a system table.
public class RowValue {
	private final String name;
	private final HierarchyValue value;

	public RowValue(String name, HierarchyValue value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public HierarchyValue getValue() {
		return value;
	}
}
