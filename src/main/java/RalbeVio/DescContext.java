package RalbeVio;

import java.util.LinkedHashMap;
import java.util.Map;

// The values in force while a column is described: name to value.
class DescContext {
	final Map<String, String> values = new LinkedHashMap<>();
}
