package RalbeVio;

import java.util.Vector;

/**
 * Writes the items of a call as JSON: an object with the meta item's attributes and "items", an
 * array of one object per item. An attribute with several values becomes an array.
 */
public class FeedFormatter {
	private boolean firstItem = true;

	// The opening of the feed; options is not read (the caller passes none).
	public String formatHeader(ItemReader meta, Object options) {
		firstItem = true;
		StringBuilder out = new StringBuilder("{");
		appendAttributes(out, meta);
		return out.append(out.length() > 1 ? "," : "").append("\"items\":[").toString();
	}

	public String formatItem(ItemReader item) {
		StringBuilder out = new StringBuilder(firstItem ? "{" : ",{");
		firstItem = false;
		appendAttributes(out, item);
		return out.append('}').toString();
	}

	public String formatFooter() {
		return "]}";
	}

	private static void appendAttributes(StringBuilder out, ItemReader item) {
		Vector names = item.getNames();
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			Vector values = item.getValues(name);
			out.append(i > 0 ? "," : "").append(quote(name)).append(':');
			if (values.size() == 1) {
				out.append(quote((String) values.elementAt(0)));
			} else {
				out.append('[');
				for (int k = 0; k < values.size(); k++) {
					out.append(k > 0 ? "," : "").append(quote((String) values.elementAt(k)));
				}
				out.append(']');
			}
		}
	}

	private static String quote(String text) {
		return text == null ? "null" : PropertyUtils.jsonEscape(text, true);
	}
}
