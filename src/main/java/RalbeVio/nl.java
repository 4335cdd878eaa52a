package RalbeVio;

// An AMQP error (descriptor 0x1d): a condition symbol and a description.
class nl extends ul {
	static final long ERROR = 0x1d;

	nl(String condition, String description) {
		b(i(ERROR));
		e(LIST8);
		a(new ul(SYM8, condition), 0);
		a(new ul(STR8, description), 1);
	}

	// The error the value holds, or null when it is no error.
	static nl a(ul value) {
		if (value == null || value.ai() != ERROR) {
			return null;
		}
		return new nl(text(value.getField(0)), text(value.getField(1)));
	}

	private static String text(AmqpValue v) {
		return v == null || v.getValue() == null ? "" : v.getValue().toString();
	}

	String b() {
		return text(getField(0));
	}

	String c() {
		return text(getField(1));
	}
}
