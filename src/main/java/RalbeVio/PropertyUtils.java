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
