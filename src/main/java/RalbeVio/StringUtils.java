package RalbeVio;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Base64;

// String helpers used by the driver's front and logging.
public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s) {
		return isEmpty(s);
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static byte[] getBytes(String s) {
		return s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public static String defaultIfNull(String s, String dflt) {
		return s == null ? dflt : s;
	}

	public static String encodeBytes(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static String stackTraceToString(Throwable e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/** The number in s, or defaultValue when s is null or empty; other text throws. */
	public static double parseDouble(String s, double defaultValue) {
		return isEmpty(s) ? defaultValue : Double.parseDouble(s.trim());
	}

	// The name an object reports itself under in errors: its class's simple name.
	public static String nameOf(Object o) {
		return o.getClass().getSimpleName();
	}

	public static String getClassName(Object o) {
		return nameOf(o);
	}

	public static long parseLong(String s, long defaultValue) {
		try {
			return isEmpty(s) ? defaultValue : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static String getMessage(Throwable e) {
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}

	public static boolean fileExists(String path) {
		return new java.io.File(path).isFile();
	}

	/** The parts of s between separators, empty parts kept. */
	public static String[] split(String s, String separator) {
		return split(s, false, separator);
	}

	/** The extension of a file name with its dot (".pfx"), or "" when it has none. */
	public static String getExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) ? path.substring(dot) : "";
	}

	/** Appends a time-stamped line to the log file; no file, no log. */
	public static void writeLog(String message, String path) {
		if (isEmpty(path)) {
			return;
		}
		try (java.io.Writer w = new java.io.FileWriter(path, java.nio.charset.StandardCharsets.UTF_8, true)) {
			w.write(java.time.LocalDateTime.now() + " " + message + System.lineSeparator());
		} catch (java.io.IOException e) {
			throw new DriverException(path, getMessage(e));
		}
	}

	/** The connection string with the values of its password-like properties replaced by asterisks. */
	public static String maskPassword(String connection) {
		return connection == null ? null
				: connection.replaceAll("(?i)((?:^|;)[^;=]*(?:password|pwd)[^;=]*=)[^;]*", "$1****");
	}

	// The pieces of s between separators, trimmed when trim is set.
	public static String[] split(String s, boolean trim, String separator) {
		String[] pieces = s.split(java.util.regex.Pattern.quote(separator), -1);
		if (trim) {
			for (int i = 0; i < pieces.length; i++) {
				pieces[i] = pieces[i].trim();
			}
		}
		return pieces;
	}

	// The text of a resource on the class path; an error where there is no such resource.
	public static String readResource(String path, String charset) throws java.io.IOException {
		try (java.io.InputStream in = StringUtils.class.getResourceAsStream(path)) {
			if (in == null)
				throw new java.io.FileNotFoundException(path);
			return new String(in.readAllBytes(), charset);
		}
	}
}
