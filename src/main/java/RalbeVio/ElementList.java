package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// A record of positional elements with a header element and flags; missing positions read as null.
abstract class ElementList {
	private final List<Object> elements = new ArrayList<>();
	private Object header;
	private int flags;

	protected Object getElement(int index) {
		return index < elements.size() ? elements.get(index) : null;
	}

	protected void setElement(Object element, int index) {
		while (elements.size() <= index)
			elements.add(null);
		elements.set(index, element);
	}

	protected void setHeader(Object header) {
		this.header = header;
	}

	protected void setFlags(int flags) {
		this.flags = flags;
	}

	protected static Object longElement(long value) {
		return value;
	}

	protected static Object booleanElement(boolean value) {
		return value;
	}

	protected static Object tagElement(long tag) {
		return tag;
	}

	protected static long toLong(Object element, long defaultValue) {
		return element instanceof Number ? ((Number) element).longValue() : defaultValue;
	}
}
