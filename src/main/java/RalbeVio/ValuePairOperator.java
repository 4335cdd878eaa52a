/*
 * Declares a test on two expressions and a way to merge them into one.
 */
package RalbeVio;

public interface ValuePairOperator
{
    boolean matches(Expression p0, Expression p1);

    Expression combine(Expression p0, Expression p1);
}
