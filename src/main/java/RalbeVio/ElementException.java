package RalbeVio;

// A script element that is used wrongly: tag is the element's name, element where it stands.
public class ElementException extends DriverException {
	private final ControlElement element;

	public ElementException(String tag, String message, ControlElement element) {
		super(tag, message);
		this.element = element;
	}

	public ControlElement getElement() {
		return element;
	}
}
