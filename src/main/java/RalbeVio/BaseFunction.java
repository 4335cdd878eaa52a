package RalbeVio;

// Base of the scalar functions: name, result type and the bounds of the argument count.
public abstract class BaseFunction implements FunctionDefinition {
	private final String name;
	private final int sqlType;
	private final int minArgs;
	private final int maxArgs;

	protected BaseFunction(String name, int sqlType, int minArgs, int maxArgs) {
		this.name = name;
		this.sqlType = sqlType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public String getName() {
		return name;
	}

	public int getSqlType() {
		return sqlType;
	}

	public abstract Object evaluate(EvalContext context, Object[] args) throws Exception;

	// False for a function whose result changes between calls with the same arguments (RAND).
	public boolean isDeterministic() {
		return true;
	}

	protected void checkArguments(Object[] args) {
		int n = args == null ? 0 : args.length;
		if (n < minArgs || n > maxArgs) {
			String expected = minArgs == maxArgs ? "" + minArgs : minArgs + " to " + maxArgs;
			throw FunctionErrors.create(name, FunctionErrors.localize("The function {0} takes {1} argument(s), not {2}.",
					new Object[] { name, expected, "" + n }), new Object[0]);
		}
	}

	protected boolean isNull(Object value) {
		return value == null;
	}

	protected Object toResult(double value) {
		return Double.valueOf(value);
	}
}
