package RalbeVio;

import java.util.HashMap;
import java.util.Map;

/**
 * What a template is evaluated against: the current item and items by name. "[name]" reads an
 * attribute of the current item, "[item.name]" one of the named item.
 */
public class EvaluationContext {
	private final ResultValue item = new ResultValue();
	private final Map<String, ResultValue> namedItems = new HashMap<>();

	public ResultValue getItem() {
		return item;
	}

	public ResultValue getNamedItem(String name) {
		return namedItems.computeIfAbsent(name, ResultValue::new);
	}

	// The named items, by name.
	public Map<String, ResultValue> getItems() {
		return namedItems;
	}

	// The attribute's value, or null when the item does not have it.
	public String getValue(String itemName, String attribute) {
		ResultValue source = itemName == null || itemName.isEmpty() ? item : namedItems.get(itemName);
		return source == null ? null : source.get(attribute);
	}
}
