package RalbeVio;

// A script element that runs in a script context.
public interface ExecutableElement {
	void process(ScriptContext context) throws DriverException;
}
