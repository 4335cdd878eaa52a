/*
 * What a dialect is asked for in Dialect.getDialect; the dialects here answer the same whatever
 * is asked, so it carries nothing yet.
 */
package RalbeVio;

public final class DialectInfo {
}
