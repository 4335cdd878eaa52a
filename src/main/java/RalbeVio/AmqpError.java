package RalbeVio;

// An AMQP error (descriptor 0x1d): a condition symbol and a description.
class AmqpError extends OutcomeValue {
	static final long ERROR = 0x1d;

	AmqpError(String condition, String description) {
		b(i(ERROR));
		e(LIST8);
		a(new OutcomeValue(SYM8, condition), 0);
		a(new OutcomeValue(STR8, description), 1);
	}

	// The error the value holds, or null when it is no error.
	static AmqpError a(OutcomeValue value) {
		if (value == null || value.ai() != ERROR) {
			return null;
		}
		return new AmqpError(text(value.getField(0)), text(value.getField(1)));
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
