package RalbeVio;

/**
 * Formats a pattern string with variable arguments into a result string.
 */
public interface Formatter {

  public String format(String format, Object... objects);

}
