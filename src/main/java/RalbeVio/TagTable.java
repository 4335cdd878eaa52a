package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// A node whose children are kept as a table: read, inserted and removed by position or name.
class TagTable extends Node {
	int getChildCount() {
		return getSize();
	}

	Node getChild(int index) {
		return getChildAt(index);
	}

	void addChild(Node child) {
		appendChild(child);
	}

	void insertChild(Node child, int index) {
		List<Node> tail = new ArrayList<>();
		for (Node n = getChildAt(index); n != null; n = getChildAt(index)) {
			removeChild(n);
			tail.add(n);
		}
		appendChild(child);
		for (Node n : tail) {
			appendChild(n);
		}
	}

	Node findChild(String name) {
		for (int i = 0; i < getSize(); i++) {
			if (getChildAt(i).getName().equals(name)) {
				return getChildAt(i);
			}
		}
		return null;
	}

	void removeChildNamed(String name) {
		Node child = findChild(name);
		if (child != null) {
			removeChild(child);
		}
	}

	void removeChildAt(int index) {
		Node child = getChildAt(index);
		if (child != null) {
			removeChild(child);
		}
	}
}
