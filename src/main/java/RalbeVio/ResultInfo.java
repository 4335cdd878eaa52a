package RalbeVio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One result record: named fields in order, each holding one or more values.
 */
public class ResultInfo {
	private final Map<String, List<Object>> fields = new LinkedHashMap<>();

	public void addValue(String name, Object value) {
		fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
	}

	public String[] getFieldNames() {
		return fields.keySet().toArray(new String[0]);
	}

	public Object getValue(String name, int index) throws MetaDataException {
		List<Object> values = fields.get(name);
		if (values == null || index < 0 || index >= values.size())
			throw new MetaDataException("Result", "No value " + index + " for field " + name);
		return values.get(index);
	}
}
