package RalbeVio;

/**
 * A callback interface to run the statement.
 */
public interface StatementRunner
{
	void run(ScriptContext statement, ResultValue rowData) throws DriverException;
}
