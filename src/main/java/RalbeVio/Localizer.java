/*
 * Looks up the text of a user-facing message; the driver ships its messages in English only, so
 * the text is its own translation.
 */
package RalbeVio;

public final class Localizer {
    private Localizer() {
    }

    public static String translate(String text) {
        return text;
    }
}
