package RalbeVio;

// A function a caller adds to the SQL the driver evaluates itself (SparkSQLConnection.registerFunction).
public interface FunctionDefinition {
	String getName();

	Object evaluate(Object[] args) throws Exception;
}
