package RalbeVio;

import java.util.HashMap;
import java.util.Vector;

// The values of one system-table row, found by column name through the table's column positions.
public class HierarchyValue {
	private final boolean modified;
	private final HashMap<String, Integer> columns;
	private final Vector values;
	private final Object original;

	public HierarchyValue(boolean modified, HashMap<String, Integer> columns, Vector values, Object original) {
		this.modified = modified;
		this.columns = columns;
		this.values = values;
		this.original = original;
	}

	public Object get(String columnName) {
		Integer index = columns.get(columnName.toLowerCase());
		return index == null ? null : values.get(index);
	}
}
