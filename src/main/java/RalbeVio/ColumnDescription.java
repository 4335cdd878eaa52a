package RalbeVio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A column description being built (ColumnDescBuilder): each apply step copies the context's values into its section
 * (details, attributes, options, properties), and entries are kept in the order they arrive.
 */
class ColumnDescription {
	final Map<String, Map<String, String>> sections = new LinkedHashMap<>();
	final List<ColumnEntry> entries = new ArrayList<>();
	boolean complete;

	void start(DescContext ctx) {
		sections.clear();
		entries.clear();
		complete = false;
	}

	void finish(DescContext ctx) {
		complete = true;
	}

	private void apply(String section, DescContext ctx) {
		sections.computeIfAbsent(section, k -> new LinkedHashMap<>()).putAll(ctx.values);
	}

	void applyDetails(DescContext ctx) {
		apply("details", ctx);
	}

	void applyAttributes(DescContext ctx) {
		apply("attributes", ctx);
	}

	void applyOptions(DescContext ctx) {
		apply("options", ctx);
	}

	void applyProperties(DescContext ctx) {
		apply("properties", ctx);
	}

	void addEntry(ColumnEntry entry) {
		entries.add(entry);
	}
}
