/*
 * A SQL dialect; a dialect can hand over to another one by name.
 */
package RalbeVio;

public interface Dialect {
    Dialect getDialect(DialectInfo dialectInfo) throws Exception;

    Dialect createDialect(String dialect) throws Exception;
}
