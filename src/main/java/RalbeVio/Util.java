package RalbeVio;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Vector;

// Helpers of the script engine's calls: names, numbers, lists, queries and the operations they load.
final class Util {
	private Util() {
	}

	static String toLowerCase(String text) {
		return text == null ? null : text.toLowerCase(Locale.ROOT);
	}

	static boolean isInteger(String text) {
		return text != null && text.trim().matches("[+-]?\\d{1,9}");
	}

	static int toInt(String text) throws DriverException {
		if (!isInteger(text)) {
			throw new DriverException("rsb:call", "\"" + text + "\" is not a whole number.");
		}
		return Integer.parseInt(text.trim());
	}

	// The parts of text between separators, trimmed, empty ones left out; null separates by commas and white space.
	static Vector split(String text, String separator) {
		Vector parts = new Vector();
		if (text != null) {
			String[] pieces = separator == null ? text.split("[,\\s]+") : Tokens.split(text, separator, true, false);
			for (String piece : pieces) {
				if (!piece.isEmpty()) {
					parts.add(piece);
				}
			}
		}
		return parts;
	}

	// [prefix:]name with an optional #index or * wildcard; null when text is no such name.
	static AttributeName parseAttributeName(String text) {
		if (text == null || !text.trim().matches("([\\w.-]+:)?[\\w.*-]+(#\\d*)?")) {
			return null;
		}
		return new AttributeName(text.trim());
	}

	// The name a named item is kept under.
	static String itemKey(String name) {
		return name.trim();
	}

	static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	// The item's own attributes as a URL query: name=value pairs, encoded, joined by "&".
	static String toQueryString(ResultValue item) {
		StringBuilder query = new StringBuilder();
		for (Object name : item.getNames("*", false)) {
			for (Object value : item.getValues((String) name, false)) {
				query.append(query.length() > 0 ? "&" : "").append(encode((String) name)).append('=').append(encode((String) value));
			}
		}
		return query.toString();
	}

	static String resolveNamespace(String namespace) {
		return namespace == null ? "" : namespace.trim();
	}

	// The items that names (separated by commas or white space) stand for: the items of a feed a call
	// kept under that name, else the named item.
	static Vector resolveItems(ScriptContext context, String names) throws DriverException {
		Vector sources = new Vector();
		for (Object name : split(names, null)) {
			String cacheKey = context.getItem("_feeds").get((String) name);
			Vector items = new Vector();
			if (cacheKey != null && context.cache.get(cacheKey) instanceof Vector) {
				Vector feed = (Vector) context.cache.get(cacheKey);
				items.addAll(feed.subList(Math.min(1, feed.size()), feed.size()));
			} else if (context.findItem((String) name) != null) {
				items.add(context.findItem((String) name));
			} else {
				throw new DriverException("rsb:call", "No feed or item named " + name + ".");
			}
			sources.add(items);
		}
		return sources;
	}

	static String[] toSslProtocols(String text) {
		return (String[]) split(text, ",").toArray(new String[0]);
	}

	// The operation called op: an http(s) URL, or one relative to the page's operation namespace (a base URL).
	static Operation loadOperation(ScriptContext context, String namespace, String op) throws DriverException {
		String target = op;
		try {
			if (!StringUtils.isEmpty(namespace) && !URI.create(op).isAbsolute()) {
				target = URI.create(namespace).resolve(op).toString();
			}
		} catch (IllegalArgumentException e) {
			throw new DriverException("rsb:call", "Invalid operation name " + op + ".");
		}
		String scheme = toLowerCase(target);
		if (!scheme.startsWith("http://") && !scheme.startsWith("https://")) {
			throw new DriverException("rsb:call", "No operation " + target + " is known.");
		}
		return new HttpOperation(target);
	}
}
