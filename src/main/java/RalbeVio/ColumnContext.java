package RalbeVio;

import java.util.HashMap;

// The equality conditions of a query on a system table: the value (or the 0-based ? marker) each column is compared to.
public class ColumnContext {
	private final HashMap<String, Object> conditions = new HashMap<>();

	public void put(String columnName, Object valueOrMarker) {
		conditions.put(columnName.toLowerCase(), valueOrMarker);
	}

	public String getValue(String columnName, FilterContext params) {
		Object value = conditions.get(columnName.toLowerCase());
		if (value instanceof Integer && params != null) {
			Object param = params.get((Integer) value).getValue();
			return param == null ? null : param.toString();
		}
		return value == null ? null : value.toString();
	}
}
