/*
 * Replaces one kind of expression by an equivalent one (FunctionSubstitute).
 */
package RalbeVio;

public interface ExpressionRewriter {
    boolean matches(Expression expression);

    Expression rewrite(Expression expression) throws Exception;
}
