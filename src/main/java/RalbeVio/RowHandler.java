package RalbeVio;

// Takes the items an operation writes (ScriptContext.writeItem), one at a time.
public interface RowHandler {
	void run(ScriptContext context, ResultValue item) throws DriverException;
}
