package RalbeVio;

// A column as a schema node describes it: its index and the values it was made with, in order.
public class ColumnDefinition {
	private final int index;
	private final Object[] values;

	public ColumnDefinition(int index, String v1, String v2, String v3, String v4, String v5, String v6, int v7,
			int v8, int v9, int v10, int v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16,
			boolean v17, boolean v18, Object v19, Object v20, Object v21) {
		this(index, new Object[] { v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18,
				v19, v20, v21 });
	}

	private ColumnDefinition(int index, Object[] values) {
		this.index = index;
		this.values = values;
	}

	// A copy of column at index, with its first four values replaced.
	public static ColumnDefinition a(int index, String v1, String v2, String v3, String v4, ColumnDefinition column) {
		Object[] values = column.values.clone();
		values[0] = v1;
		values[1] = v2;
		values[2] = v3;
		values[3] = v4;
		return new ColumnDefinition(index, values);
	}

	public String e() {
		return (String) values[0];
	}

	public String f() {
		return (String) values[1];
	}

	public String g() {
		return (String) values[2];
	}

	public String h() {
		return (String) values[3];
	}
}
