package RalbeVio;

// A scalar function the driver evaluates itself, on each returned row: the built-in ones the FunctionHandlers
// hold, and those a caller adds (SparkSQLConnection.registerFunction).
public interface FunctionDefinition {
	String getName();

	// The java.sql.Types code of the result.
	int getSqlType();

	Object evaluate(EvalContext context, Object[] args) throws Exception;
}
