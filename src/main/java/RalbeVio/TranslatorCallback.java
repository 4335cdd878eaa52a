/*
 * Receives what a SqlParser meets while it translates a statement. onReset comes first; then
 * onElement for each token of the text as written, as the SqlScanner reads it (its Token type,
 * text, 0-based start, value, unescaped value, the text written in its place, the keyword of the
 * JDBC escape it is in or null, and the escape depth); onToken for each token of the translated
 * text (type and text); then the parsed statement, query by query (nested queries after their
 * query):
 * - a select item: onTypedItem(operand SQL, alias, java.sql.Types code, type name) for a CAST of
 *   an expression, onTypedReference(qualifier, column, code, type name) for a CAST of a column,
 *   onQualifiedItem(qualifier, column, alias, SQL) for a qualified column, else
 *   onItem(name, alias, SQL), the name being the column's or function's or null;
 * - a table (FROM, INSERT INTO, UPDATE, DELETE FROM): onName(name) when it has one, then
 *   onQualifiedReference(schema, name, alias, kind) when it has a schema ("catalog.schema" with a
 *   catalog), else onReference(name, alias, kind); kind is TABLE, QUERY (derived) or FUNCTION;
 * - onAlias(what it names, alias) for each alias: the item's SQL, or the table's name (null for a
 *   derived table);
 * - onDefinition(table, column, value SQL or null) for each column an INSERT or UPDATE sets.
 */
package RalbeVio;

public interface TranslatorCallback {
    void onTypedItem(String operand, String alias, int sqlType, String typeName);

    void onItem(String name, String alias, String sql);

    void onReset();

    void onTypedReference(String qualifier, String column, int sqlType, String typeName);

    void onToken(int type, String text);

    void onAlias(String named, String alias);

    void onQualifiedItem(String qualifier, String column, String alias, String sql);

    void onReference(String name, String alias, String kind);

    void onDefinition(String table, String column, String value);

    void onName(String name);

    void onQualifiedReference(String schema, String name, String alias, String kind);

    void onElement(int type, String text, int start, String value, String unescapedValue, String equivalentText,
        String escape, int depth);
}
