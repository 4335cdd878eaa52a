package RalbeVio;

import java.util.Vector;

// Values read out of JSON text.
public final class JsonUtils {
	private JsonUtils() {
	}

	// args: the JSON text and a path, where [x] stands for every item of an array. The texts of the nodes named,
	// with null for an expanded path that names nothing.
	public static Vector extractValues(String[] args) throws Exception {
		Vector<String> values = new Vector<>();
		collect(new JsonDocument(args[0]), args[1], values);
		return values;
	}

	private static void collect(JsonDocument json, String path, Vector<String> values) {
		int index = path.indexOf("[x]");
		if (index < 0) {
			PathNode node = json.find(path);
			values.add(node == null ? null : node.getText());
			return;
		}
		String prefix = path.substring(0, index);
		json.select(prefix);
		int count = json.size();
		for (int i = 0; i < count; i++)
			collect(json, prefix + "[" + i + "]" + path.substring(index + 3), values);
	}
}
