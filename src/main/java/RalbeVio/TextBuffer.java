package RalbeVio;

// A growable piece of text that is reused: cleared, set or appended to.
class TextBuffer {
	private final StringBuilder text = new StringBuilder();

	void clear() {
		text.setLength(0);
	}

	void set(String value) {
		clear();
		text.append(value);
	}

	void assign(String value) {
		set(value);
	}

	void append(String value) {
		text.append(value);
	}

	int length() {
		return text.length();
	}

	String value() {
		return text.toString();
	}

	String text() {
		return text.toString();
	}

	boolean equals(String value) {
		return text.toString().equals(value);
	}

	boolean endsWith(String suffix) {
		return text.toString().endsWith(suffix);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
