package RalbeVio;

/**
 * What rsb:call runs: the operation reads the context's input item and HTTP settings, fills the
 * current item (ScriptContext.getCurrentItem) and writes it (ScriptContext.writeItem) once per result.
 * The flag is one the caller passes (false from CallOperation); no operation here reads it.
 */
public interface Operation {
	void execute(ScriptContext context, boolean flag) throws DriverException;
}
