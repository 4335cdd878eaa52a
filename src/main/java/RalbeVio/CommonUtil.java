package RalbeVio;

public final class CommonUtil {
	private CommonUtil() {
	}

	// The name a component reports itself under in errors: its class's simple name.
	public static String componentName(Object component) {
		return component.getClass().getSimpleName();
	}
}
