package RalbeVio;

final class ElementValidator {
	private ElementValidator() {
	}

	// A parent element must have been built into something that carries it out.
	static void validate(ControlElement parent) throws ElementException {
		if (parent.value == null) {
			throw new ElementException(parent.getName(), "The element " + parent.getName() + " is not supported here.", parent);
		}
	}
}
