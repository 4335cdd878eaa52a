package RalbeVio;

import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The context a script page runs in: besides the items of an EvaluationContext, the request's
 * parameters, the elements being run (enter/exit), the errors they failed with, and the page state.
 * A call (rsb:call) pushes its input, output and meta items, the row handler that takes the items its
 * operation writes, and the HTTP settings of the operation; the innermost of each is the current one.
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
	private final ResultValue requestItem = new ResultValue();
	private final Deque<Object> running = new ArrayDeque<>();
	private int kind;
	private DriverException lastError;
	// the request the page runs for (its HTTP exchange's, when there is one)
	public HttpContext.Request request = HttpContextHolder.current() != null && HttpContextHolder.current().getRequest() != null
			? HttpContextHolder.current().getRequest() : new HttpContext.Request(null);
	// feeds kept by the calls, by cache key
	public final Map<String, Object> cache = new HashMap<>();
	// switches of the run; flag 8: calls set no "_separator" between their items
	public int flags;
	private final Deque<ResultValue> inputItems = new ArrayDeque<>();
	private final Deque<ResultValue> outputItems = new ArrayDeque<>();
	private final Deque<ResultValue> metaItems = new ArrayDeque<>();
	private final Deque<RowHandler> rowHandlers = new ArrayDeque<>();
	private final Deque<HttpSettings> httpSettings = new ArrayDeque<>();
	private int itemNames;
	private OutputStream output;

	public ResultValue getRequest() {
		return requestItem;
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	// Where the page's text goes (the response); null when nothing is written.
	public OutputStream getOutputStream() {
		return output;
	}

	public void setOutputStream(OutputStream output) {
		this.output = output;
	}

	// The named item, made empty when there is none yet.
	public ResultValue getItem(String name) {
		return getNamedItem(name);
	}

	// The named item, or null when there is none.
	public ResultValue findItem(String name) {
		return getItems().get(Util.itemKey(name));
	}

	// A name no item has yet, made from base ("_out1", "_out2", ...).
	public String newItemName(String base) {
		String name;
		do {
			name = base + (++itemNames);
		} while (getItems().containsKey(name));
		return name;
	}

	public void pushInputItem(ResultValue item) {
		inputItems.push(item);
	}

	public void popInputItem() {
		inputItems.pop();
	}

	// The innermost input item; the page's own input ("_input") outside any call.
	public ResultValue getInput() {
		return inputItems.isEmpty() ? getNamedItem("_input") : inputItems.peek();
	}

	public void pushOutputItem(ResultValue item) {
		outputItems.push(item);
	}

	public void popOutputItem() {
		outputItems.pop();
	}

	// The item an operation fills and writes: the innermost output item, else the page's item.
	public ResultValue getCurrentItem() {
		return outputItems.isEmpty() ? getItem() : outputItems.peek();
	}

	public void pushMetaItem(ResultValue item) {
		metaItems.push(item);
	}

	public void popMetaItem() {
		metaItems.pop();
	}

	public ResultValue getMetaItem() {
		return metaItems.isEmpty() ? getNamedItem("_meta") : metaItems.peek();
	}

	public void pushRowHandler(RowHandler handler) {
		rowHandlers.push(handler);
	}

	public void popRowHandler() {
		rowHandlers.pop();
	}

	// Hands an item an operation wrote to the innermost row handler.
	public void writeItem(ResultValue item) throws DriverException {
		if (rowHandlers.isEmpty()) {
			throw new DriverException("rsb:push", "No call takes the items written here.");
		}
		rowHandlers.peek().run(this, item);
	}

	// Hands the item on to the row handler around the innermost one, when there is one.
	public void flush(ResultValue item) throws DriverException {
		Iterator<RowHandler> handlers = rowHandlers.iterator();
		handlers.next();
		if (handlers.hasNext()) {
			handlers.next().run(this, item);
		}
	}

	public void pushHttpSettings(HttpSettings settings) {
		httpSettings.push(settings);
	}

	public void popHttpSettings(HttpSettings settings) {
		httpSettings.remove(settings);
	}

	// The settings of the innermost call, or null outside any call.
	public HttpSettings getHttpSettings() {
		return httpSettings.peek();
	}

	// The feed formatter of the given format ("json").
	public FeedFormatter getFormatter(String format) throws DriverException {
		if (!"json".equalsIgnoreCase(format)) {
			throw new DriverException("rsb:call", "Unknown format \"" + format + "\".");
		}
		return new FeedFormatter();
	}

	// Inside a call, an attribute without an item name is read from the innermost input item.
	@Override
	public String getValue(String itemName, String attribute) {
		if ((itemName == null || itemName.isEmpty()) && !inputItems.isEmpty()) {
			return inputItems.peek().get(attribute);
		}
		return super.getValue(itemName, attribute);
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
