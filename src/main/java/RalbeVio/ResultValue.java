package RalbeVio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

// A named item: attributes in the order they were set, each holding one or more values. An
// attribute not set here is read from the linked items, in the order they were linked.
public class ResultValue {
	private String name;
	private final Map<String, List<String>> attributes = new LinkedHashMap<>();
	private final List<ResultValue> linked = new ArrayList<>();
	// attributes whose names start with one of these are not kept
	private final List<String> ignoredPrefixes = new ArrayList<>();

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
		Vector values = getValues(attribute, true);
		return values.isEmpty() ? null : (String) values.get(0);
	}

	// The values set here, else (when linked is set) those of the first linked item that has the attribute.
	public Vector getValues(String attribute, boolean linked) {
		List<String> values = attributes.get(attribute);
		if (values != null && !values.isEmpty() || !linked) {
			return values == null ? new Vector() : new Vector(values);
		}
		for (ResultValue other : this.linked) {
			Vector found = other.getValues(attribute, true);
			if (!found.isEmpty()) {
				return found;
			}
		}
		return new Vector();
	}

	// The names of the attributes that match the glob pattern, with those of the linked items when linked is set.
	public Vector getNames(String pattern, boolean linked) {
		Vector names = new Vector();
		for (String attribute : attributes.keySet()) {
			if (Wildcards.matches(attribute, pattern)) {
				names.add(attribute);
			}
		}
		if (linked) {
			for (ResultValue other : this.linked) {
				for (Object attribute : other.getNames(pattern, true)) {
					if (!names.contains(attribute)) {
						names.add(attribute);
					}
				}
			}
		}
		return names;
	}

	// Sets all values of the attribute; null removes it.
	public void setValues(String attribute, Vector values) {
		if (values == null) {
			attributes.remove(attribute);
		} else if (!isIgnored(attribute)) {
			attributes.put(attribute, new ArrayList<>(values));
		}
	}

	public void link(ResultValue other) {
		if (other != null && other != this) {
			linked.add(other);
		}
	}

	public void setIgnoredPrefixes(Vector prefixes) {
		ignoredPrefixes.clear();
		ignoredPrefixes.addAll(prefixes);
	}

	private boolean isIgnored(String attribute) {
		for (String prefix : ignoredPrefixes) {
			if (attribute.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	// A new item with the item's attributes, and the values it reads from its linked items when linked is set.
	public static ResultValue copy(ResultValue item, boolean linked) {
		ResultValue copy = new ResultValue(item.name);
		for (Object attribute : item.getNames("*", linked)) {
			copy.setValues((String) attribute, item.getValues((String) attribute, linked));
		}
		return copy;
	}

	public String[] getValues(String attribute) {
		List<String> values = attributes.get(attribute);
		return values == null ? null : values.toArray(new String[0]);
	}

	public void set(String attribute, String value) {
		if (isIgnored(attribute)) {
			return;
		}
		List<String> values = new ArrayList<>();
		values.add(value);
		attributes.put(attribute, values);
	}

	// Adds one more value to the attribute.
	public void add(String attribute, String value) {
		if (!isIgnored(attribute)) {
			attributes.computeIfAbsent(attribute, k -> new ArrayList<>()).add(value);
		}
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
				setValues(e.getKey(), new Vector(e.getValue()));
			}
		}
	}
}
