/*
 * The arithmetic and string operators of a BinaryExpression.
 */
package RalbeVio;

public enum OperatorType {
    PLUS, MINUS, MULTIPLY, DIVIDE, MODULUS, CONCAT, BitwiseAND
}
