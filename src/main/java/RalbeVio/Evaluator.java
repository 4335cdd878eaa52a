package RalbeVio;

import java.util.Vector;

/**
 * One step of a formatter, "| name(param, ...)": applies the named formatter function to the value.
 * The parameters are templates themselves, evaluated each time. The evaluator made for a bare
 * "[name]" has no name and leaves the value as it is.
 */
class Evaluator {
	private final String name;
	private final Vector params;
	private final String source;
	private final Node node;

	Evaluator(String name, Vector params, String source, Node node) {
		this.name = name;
		this.params = params;
		this.source = source;
		this.node = node;
	}

	Evaluator(Node node, String source) {
		this("", new Vector(), source, node);
	}

	private String[] arguments(EvaluationContext context) throws DriverException {
		String[] args = new String[params.size()];
		for (int i = 0; i < args.length; i++) {
			args[i] = ((TemplateParser) params.elementAt(i)).evaluate(context);
		}
		return args;
	}

	String apply(String value, EvaluationContext context) throws DriverException {
		if (name.isEmpty()) {
			return value;
		}
		return invoke(name, value, arguments(context));
	}

	// Calls the function with this evaluator's arguments only.
	String call(String function, EvaluationContext context) throws DriverException {
		return invoke(function, null, arguments(context));
	}

	private String invoke(String function, String value, String[] args) throws DriverException {
		switch (function.toLowerCase()) {
			case "if":
				return new IfFunction().evaluateValue(value == null ? "" : value, args);
			case "atan":
				return new AtanFunction().evaluate(value == null ? args : prepend(value, args));
			case "lessthan":
				try {
					return new LessThanFunction().evaluate(value, args);
				} catch (MetaDataException e) {
					throw new DriverException(function, e.getMessage(), e);
				}
			case "join":
				return new StringArrayJoiner().a(value == null ? null : value.split(","), args);
			default:
				throw new FormatException("rsb:format", "Unknown formatter \"" + function + "\". Evaluating " + source, node);
		}
	}

	private static String[] prepend(String value, String[] args) {
		String[] all = new String[args.length + 1];
		all[0] = value;
		System.arraycopy(args, 0, all, 1, args.length);
		return all;
	}
}
