package RalbeVio;

import java.util.EnumMap;
import java.util.Map;

// The settings of a provider by ConnectionProperty (SparkSqlConfig fills them for the Spark provider): what the
// engine does for it, such as the normalization rules and the pushdown checker.
public class ProviderSettings {
	private final Map<ConnectionProperty, Object> values = new EnumMap<>(ConnectionProperty.class);

	public void put(ConnectionProperty property, Object value) {
		values.put(property, value);
	}

	public Object getProperty(ConnectionProperty property) {
		return values.get(property);
	}

	// The setting as a number, or -1 when it is not set.
	public int getInt(ConnectionProperty property) {
		Object v = values.get(property);
		return v == null ? -1 : PropertyUtils.parseInt(v.toString(), -1);
	}
}
