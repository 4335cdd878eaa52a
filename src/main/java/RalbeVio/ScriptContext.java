package RalbeVio;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The context a script page runs in: besides the items of an EvaluationContext, the request's
 * parameters, the elements being run (enter/exit), the errors they failed with, and the page state.
 */
public class ScriptContext extends EvaluationContext {
	// What the page run is about: the infos by script path, the action ("info" to describe instead
	// of run), the output format and the page's file name.
	public static class State {
		public final Map<String, ScriptInfo> infos = new HashMap<>();
		public String action;
		public String format;
		public String fileName = "";
	}

	public static class Options {
		// Whether each script starts from empty input rather than adding to it.
		public boolean resetInput;
	}

	public final State state = new State();
	private final Options options = new Options();
	private final ResultValue request = new ResultValue();
	private final Deque<Object> running = new ArrayDeque<>();
	private int kind;
	private DriverException lastError;

	public ResultValue getRequest() {
		return request;
	}

	public Options getOptions() {
		return options;
	}

	// Notes the kind of element about to run.
	public void mark(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	public void enter(Object element) {
		running.push(element);
	}

	public void exit(Object element) {
		running.remove(element);
	}

	public void fail(Object element, DriverException e) {
		lastError = e;
	}

	public DriverException getLastError() {
		return lastError;
	}

	// Calls a handler of another script language; none is available in this program.
	public void call(String handler, Object input, Object output, Object options, ResultValue data) throws DriverException {
		throw new DriverException(handler, "No handler \"" + handler + "\" is available for script language code.");
	}
}
