package RalbeVio;

// A relative date keyword of a WHERE clause (TOMORROW, NEXT_N_WEEKS(n), ...): the range [start, end) it stands for,
// as DATETIME literals in the connection's date format.
abstract class DateKeyword {
	protected final ConnectionProperties connectionProperties;
	// The N of a NEXT_N_... keyword.
	protected int count;

	protected DateKeyword(ConnectionProperties connectionProperties) {
		this.connectionProperties = connectionProperties;
	}

	public abstract String getName();

	public abstract LiteralValue getStart();

	public abstract LiteralValue getEnd();

	public void setCount(int count) {
		this.count = count;
	}

	// The condition with each col = KEYWORD and col = KEYWORD(n) of its AND/OR tree turned into
	// col >= start AND col < end; the condition itself when it has none.
	static Expression rewrite(Expression e, ConnectionProperties properties) {
		if (e instanceof AndExpression) {
			AndExpression a = (AndExpression) e;
			Expression l = rewrite(a.getLeft(), properties), r = rewrite(a.getRight(), properties);
			return l == a.getLeft() && r == a.getRight() ? e : new AndExpression(l, a.getOperator(), r);
		}
		if (!(e instanceof ComparisonPredicate) || ((ComparisonPredicate) e).getOperator() != CompareOperator.EQUAL)
			return e;
		ComparisonPredicate p = (ComparisonPredicate) e;
		Expression r = p.getRight();
		DateKeyword k = null;
		if (r instanceof ParamExpression && r.getTable() == null)
			k = FunctionRegistry.getKeyword(r.getName(), properties);
		else if (r instanceof FunctionCall && ((FunctionCall) r).getArguments().size() == 1) {
			k = FunctionRegistry.getKeyword(r.getName(), properties);
			if (k != null)
				k.setCount(Numbers.asInt(((FunctionCall) r).getArguments().get(0).getValue().getRawValue(), 0));
		}
		if (k == null)
			return e;
		return new AndExpression(new ComparisonPredicate(p.getLeft(), CompareOperator.GREATER_EQUAL, k.getStart()), LogicalOp.And,
				new ComparisonPredicate(p.getLeft(), CompareOperator.LESS, k.getEnd()));
	}
}
