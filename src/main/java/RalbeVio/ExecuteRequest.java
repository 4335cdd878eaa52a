package RalbeVio;

// A request a component is asked to carry out: a text, or a code with three values.
public class ExecuteRequest {
	public final int code;
	public final String text;
	public final String[] values;

	public ExecuteRequest(String text) {
		this(0, text, null, null);
	}

	public ExecuteRequest(int code, String text, String value1, String value2) {
		this.code = code;
		this.text = text;
		this.values = new String[] {value1, value2};
	}
}
