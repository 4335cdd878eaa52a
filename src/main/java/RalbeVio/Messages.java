/*
 * Formats a message with {0}-style placeholders.
 */
package RalbeVio;

import java.text.MessageFormat;

public final class Messages {
    private Messages() {
    }

    /** A message without placeholders. */
    public static String get(String message) {
        return message;
    }

    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern.replace("'", "''"), args);
    }
}
