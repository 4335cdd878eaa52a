package RalbeVio;

import java.util.Vector;

// Reads an item for a feed formatter: its attribute names in order, with those of its linked items, and their values.
public class ItemReader {
	private final ResultValue item;

	public ItemReader(ResultValue item) {
		this.item = item;
	}

	public Vector getNames() {
		return item.getNames("*", true);
	}

	public Vector getValues(String name) {
		return item.getValues(name, true);
	}
}
