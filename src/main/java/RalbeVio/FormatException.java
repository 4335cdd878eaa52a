package RalbeVio;

// A template ([formatter] text) that cannot be parsed or evaluated; node is where the template stands.
public class FormatException extends DriverException {
	private final Node node;

	public FormatException(String source, String message, Node node) {
		super(source, message);
		this.node = node;
	}

	public Node getNode() {
		return node;
	}
}
