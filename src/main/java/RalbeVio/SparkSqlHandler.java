package RalbeVio;

// The Spark SQL provider's handler, which SparkSqlConfig registers in the HandlerRegistry when it loads; nothing asks
// the registry for it yet, so it has no members.
public class SparkSqlHandler {
}
