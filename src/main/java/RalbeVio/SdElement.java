package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// One RFC 5424 structured-data element: an id and its name="value" parameters.
class SdElement {
	private String id = "";
	private final List<String> names = new ArrayList<>();
	private final List<String> values = new ArrayList<>();

	String getId() {
		return id;
	}

	void setId(String id) {
		this.id = id;
	}

	int getParamCount() {
		return names.size();
	}

	void setParamCount(int count) {
		while (names.size() > count) {
			names.remove(names.size() - 1);
			values.remove(values.size() - 1);
		}
		while (names.size() < count) {
			names.add("");
			values.add("");
		}
	}

	String getParamName(int index) {
		return names.get(index);
	}

	void setParamName(String name, int index) {
		names.set(index, name);
	}

	String getParamValue(int index) {
		return values.get(index);
	}

	void setParamValue(String value, int index) {
		values.set(index, value);
	}

	// Reads 'id name="value" ...' (the text between the brackets); \" \\ and \] are unescaped.
	void parse(String text) {
		names.clear();
		values.clear();
		int space = text.indexOf(' ');
		id = space < 0 ? text : text.substring(0, space);
		int pos = space < 0 ? text.length() : space;
		while (pos < text.length()) {
			int eq = text.indexOf("=\"", pos);
			if (eq < 0) {
				break;
			}
			String name = text.substring(pos, eq).trim();
			StringBuilder value = new StringBuilder();
			int i = eq + 2;
			for (; i < text.length() && text.charAt(i) != '"'; i++) {
				char c = text.charAt(i);
				if (c == '\\' && i + 1 < text.length()) {
					c = text.charAt(++i);
				}
				value.append(c);
			}
			names.add(name);
			values.add(value.toString());
			pos = i + 1;
		}
	}
}
