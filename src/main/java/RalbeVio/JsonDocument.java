package RalbeVio;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

// A JSON text as a PathNode tree under a root named json. The items of an array are children of the array's name,
// one after another, so $.a[1] is the second child named a; the items of a nested array hang under an unnamed node.
public class JsonDocument {
	private static final JsonFactory factory = new JsonFactory();
	private final PathNode root = new PathNode(null, "json", 0);
	private PathNode selected;

	public JsonDocument(String json) throws IOException {
		try (JsonParser p = factory.createParser(json)) {
			if (p.nextToken() == JsonToken.START_OBJECT)
				readFields(p, root);
			else
				readValue(p, root, "");
		}
		selected = root;
	}

	private static void readFields(JsonParser p, PathNode node) throws IOException {
		while (p.nextToken() == JsonToken.FIELD_NAME) {
			String name = p.currentName();
			p.nextToken();
			readValue(p, node, name);
		}
	}

	private static void readValue(JsonParser p, PathNode parent, String name) throws IOException {
		if (p.currentToken() == JsonToken.START_ARRAY) {
			while (p.nextToken() != JsonToken.END_ARRAY) {
				if (p.currentToken() == JsonToken.START_ARRAY)
					readValue(p, child(parent, name), "");
				else
					readValue(p, parent, name);
			}
			return;
		}
		PathNode node = child(parent, name);
		if (p.currentToken() == JsonToken.START_OBJECT)
			readFields(p, node);
		else if (p.currentToken() != JsonToken.VALUE_NULL)
			node.setText(p.getText());
	}

	private static PathNode child(PathNode parent, String name) {
		PathNode node = new PathNode(parent, name, parent.getChildCount());
		parent.addChild(node);
		return node;
	}

	// The node the path names, or null.
	public PathNode find(String path) {
		return root.select(new TokenPath(path));
	}

	public boolean exists(String path) {
		return find(path) != null;
	}

	public void select(String path) {
		selected = find(path);
	}

	// How many nodes the selected path stands for: the items of an array, else 1; 0 when it names nothing.
	public int size() {
		if (selected == null)
			return 0;
		if (selected.getParent() == null)
			return 1;
		int n = 0;
		for (PathNode c = selected.getParent().getFirstChild(); c != null; c = c.getNextSibling())
			if (c.getName().equals(selected.getName()))
				n++;
		return n;
	}
}
