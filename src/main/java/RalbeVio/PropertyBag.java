package RalbeVio;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values a session keeps between statements.
 */
public class PropertyBag {
	private final Map<String, Object> values = new HashMap<>();

	public boolean has(String name) {
		return values.containsKey(name);
	}

	public void put(String name, Object value) {
		values.put(name, value);
	}

	public ResultInfo[] getResultInfos(String name) {
		return (ResultInfo[]) values.get(name);
	}
}
