/*
 * String literals as Spark SQL reads them: in single quotes, with backslash escapes.
 */
package RalbeVio;

public final class SqlLiterals {
    private SqlLiterals() {
    }

    public static String quote(String value) {
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
