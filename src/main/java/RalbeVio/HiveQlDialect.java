/*
 * The HiveQL dialect: BaseDialect's SQL with backtick identifiers.
 */
package RalbeVio;

class HiveQlDialect extends BaseDialect {
    public static final String FLAVOR = "HiveQL";

    public HiveQlDialect(ConnectionInfo conn) {
        super(null);
        setFlavor(FLAVOR);
    }
}
