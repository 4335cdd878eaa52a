package RalbeVio;

// A message for a uea client: a text packet, or a record of id, method, argument and result.
class ir {
	private final String text;

	ir(String packet) {
		text = packet;
	}

	ir(int id, String method, String argument, String result) {
		text = id + " " + method + " " + argument + " " + result;
	}

	@Override
	public String toString() {
		return text;
	}
}
