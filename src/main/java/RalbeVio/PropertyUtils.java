package RalbeVio;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

// Helpers for reading connection settings and messages.
public class PropertyUtils {
	// Whether s starts with pattern, ignoring case ("Mac" matches "Mac OS X").
	public static boolean matches(String pattern, String s) {
		return s != null && s.regionMatches(true, 0, pattern, 0, pattern.length());
	}

	// A URL made fit to stand in a quoted SQL string: its single quotes doubled.
	public static String formatUrl(String url, ConnectionInfo settings) {
		return url == null ? null : url.replace("'", "''");
	}

	public static boolean sameText(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(String s) {
		return isNullOrEmpty(s);
	}

	// Null, empty or only white space.
	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	// The text as the body of a JSON string; quoted adds the surrounding quotes.
	public static String jsonEscape(String s, boolean quoted) {
		StringBuilder sb = new StringBuilder(quoted ? "\"" : "");
		for (char c : s.toCharArray()) {
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			default:
				if (c < 0x20)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		return quoted ? sb.append('"').toString() : sb.toString();
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean contains(String s, String sub, boolean ignoreCase) {
		if (s == null || sub == null)
			return false;
		return ignoreCase ? s.toLowerCase().contains(sub.toLowerCase()) : s.contains(sub);
	}

	public static boolean inArray(String[] values, String value) {
		for (String v : values)
			if (equalsIgnoreCase(v, value))
				return true;
		return false;
	}

	public static boolean parseBoolean(String s, boolean dflt) {
		if (isNullOrEmpty(s))
			return dflt;
		s = s.trim();
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1") || s.equalsIgnoreCase("on"))
			return true;
		if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equals("0") || s.equalsIgnoreCase("off"))
			return false;
		return dflt;
	}

	public static int parseInt(String s, int dflt) {
		if (isNullOrEmpty(s))
			return dflt;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	public static String defaultIfEmpty(String s, String dflt) {
		return isNullOrEmpty(s) ? dflt : s;
	}

	// compares the leading numeric dotted part of two version strings
	public static int compareVersion(String version, String other) {
		String[] a = version.replaceFirst("[^0-9.].*$", "").split("\\.");
		String[] b = other.replaceFirst("[^0-9.].*$", "").split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
			long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	public static String defaultString(String s, String dflt) {
		return s == null ? dflt : s;
	}

	public static String getMessage(Throwable e) {
		if (e == null)
			return "";
		String m = e.getMessage();
		return m != null ? m : e.getClass().getName();
	}

	public static String describe(Throwable e) {
		return getMessage(e);
	}

	// The first exception in the cause chain of e that is an instance of type, or null.
	public static Throwable getCause(Throwable e, Class type) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (type.isInstance(t))
				return t;
			if (t.getCause() == t)
				break;
		}
		return null;
	}

	// Formats a {0}-style pattern; single quotes are kept as written.
	public static String format(String pattern, Object[] args) {
		if (args == null || args.length == 0)
			return pattern;
		return MessageFormat.format(pattern.replace("'", "''"), args);
	}

	public static String bytesToString(byte[] data) {
		return data == null ? "" : new String(data, StandardCharsets.UTF_8);
	}

	public static String[] split(String s, String sep) {
		return tokenize(s, false, sep);
	}

	// Splits s at each occurrence of sep; empty tokens are dropped, tokens trimmed when asked.
	public static String[] tokenize(String s, boolean trim, String sep) {
		List<String> out = new ArrayList<>();
		if (s == null)
			return new String[0];
		int start = 0;
		while (start <= s.length()) {
			int i = s.indexOf(sep, start);
			if (i < 0)
				i = s.length();
			String t = s.substring(start, i);
			if (trim)
				t = t.trim();
			if (t.length() > 0)
				out.add(t);
			start = i + sep.length();
		}
		return out.toArray(new String[0]);
	}


  /** The bytes as lower-case hex, two digits each. */
  public static String toHex(byte[] bytes) {
    return java.util.HexFormat.of().formatHex(bytes);
  }
}
