/*
 * Only calls that matches accepts, a FunctionCall named NULLIF in any letter case with exactly two
 * arguments, reach rewrite, which relies on that for its unchecked cast and argument indexing.
 */
package RalbeVio;

// Rewrites a two-argument NULLIF call as an equivalent CASE expression.
final class NullIfRewriter implements ExpressionRewriter {

	@Override
	public Expression rewrite(Expression expr) throws Exception {
		FunctionCall func = (FunctionCall) expr;
		Expression arg1 = (Expression) func.getArguments().get(0);
		Expression arg2 = (Expression) func.getArguments().get(1);

		// From: "NULLIF(a,b)" 
		// To: "CASE WHEN a = b THEN NULL ELSE a END"
		
		ExprList list = new ExprList();	    
		// The leading null leaves the CASE operand empty; after it come the WHEN condition, the
		// THEN result and the ELSE result.
		list.add(null);
		list.add(new ComparisonPredicate(arg1, CompareOperator.EQUAL, arg2));
		list.add(LiteralValue.nullLiteral());
		// arg1 appears both in the comparison and as the ELSE result, so the same expression
		// object is used twice.
		list.add(arg1);
		
		// The rewritten call keeps the original call's alias.
		if (func.hasAlias()) {
            return new FunctionCall("CASE", func.getAlias(), list);
		} else {
	        return new FunctionCall("CASE", list);
		}
	}

	@Override
	public boolean matches(Expression expr) {
		if (!(expr instanceof FunctionCall)) {
			return false;
		}

		FunctionCall func = (FunctionCall) expr;
		return PropertyUtils.equalsIgnoreCase("NULLIF", func.getName()) && 2 == func.getArguments().size();
	}
}
