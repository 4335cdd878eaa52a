package RalbeVio;

// Text checks used by the AMQP records.
final class qla {
	private qla() {
	}

	// True when the text is null or empty.
	static boolean r(String s) {
		return s == null || s.isEmpty();
	}
}
