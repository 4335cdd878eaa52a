package RalbeVio;

/**
 * String and exception helpers.
 */
public final class PropertyUtils {
  private PropertyUtils() {
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static boolean isNullOrEmpty(String s) {
    return s == null || s.length() == 0;
  }

  public static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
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

  public static String defaultIfEmpty(String s, String dflt) {
    return isNullOrEmpty(s) ? dflt : s;
  }

  public static String defaultString(String s, String fallback) {
    return s == null ? fallback : s;
  }

  /** The message of an exception, or its class name when it has none. */
  public static String describe(Throwable e) {
    String message = e.getMessage();
    return isEmpty(message) ? e.getClass().getName() : message;
  }

  /** The first throwable of e's cause chain (e included) that is a cls, or null. */
  public static Throwable getCause(Throwable e, Class<?> cls) {
    for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
      if (cls.isInstance(t)) {
        return t;
      }
    }
    return null;
  }
}
