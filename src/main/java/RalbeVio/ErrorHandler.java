package RalbeVio;

/**
 * rsb:catch: handles the error of its script when the error's code (its source name) matches the
 * handler's pattern ("*" for all), by running its body with the error in the item.
 */
public class ErrorHandler extends ScriptBlock {
	private final String pattern;
	private DriverException error;
	private boolean handled;

	public ErrorHandler(ControlElement source, String pattern) {
		super(source);
		this.pattern = pattern;
	}

	public void setError(DriverException error) {
		this.error = error;
		handled = false;
	}

	public void handle(ScriptContext context) throws DriverException {
		String code = TextUtil.nullToEmpty(error.getSource());
		handled = Wildcards.matches(code, pattern);
		if (handled) {
			context.getItem().set("_code", code);
			context.getItem().set("_message", TextUtil.nullToEmpty(error.getMessage()));
			process(context);
		}
	}

	public boolean isHandled() {
		return handled;
	}
}
