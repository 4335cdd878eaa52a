package RalbeVio;

// A column of a result sent to a MySQL client: its name and JDBC type (java.sql.Types).
final class ColumnDescriptor extends ColumnInfo {
	private final String name;
	private final int type;

	ColumnDescriptor(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
