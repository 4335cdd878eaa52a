package RalbeVio;

// A message for a MessageClient: a text packet, or a record of id, method, argument and result.
class ClientMessage {
	private final String text;

	ClientMessage(String packet) {
		text = packet;
	}

	ClientMessage(int id, String method, String argument, String result) {
		text = id + " " + method + " " + argument + " " + result;
	}

	@Override
	public String toString() {
		return text;
	}
}
