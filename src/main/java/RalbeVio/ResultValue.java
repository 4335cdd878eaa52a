package RalbeVio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A named item: attributes in the order they were set, each holding one or more values.
public class ResultValue {
	private String name;
	private final Map<String, List<String>> attributes = new LinkedHashMap<>();

	public ResultValue() {
	}

	public ResultValue(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// The first value of the attribute, or null when it is not set.
	public String get(String attribute) {
		List<String> values = attributes.get(attribute);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	public String[] getValues(String attribute) {
		List<String> values = attributes.get(attribute);
		return values == null ? null : values.toArray(new String[0]);
	}

	public void set(String attribute, String value) {
		List<String> values = new ArrayList<>();
		values.add(value);
		attributes.put(attribute, values);
	}

	// Adds one more value to the attribute.
	public void add(String attribute, String value) {
		attributes.computeIfAbsent(attribute, k -> new ArrayList<>()).add(value);
	}

	// The attribute names, in the order they were first set.
	public String[] getAttributes() {
		return attributes.keySet().toArray(new String[0]);
	}

	public void clear() {
		attributes.clear();
	}

	// Copies every attribute of other into this item, replacing values set here.
	public void merge(ResultValue other) {
		if (other != null) {
			for (Map.Entry<String, List<String>> e : other.attributes.entrySet()) {
				attributes.put(e.getKey(), new ArrayList<>(e.getValue()));
			}
		}
	}
}
