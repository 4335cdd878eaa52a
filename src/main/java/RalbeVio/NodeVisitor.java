/*
 * Callback handed to QueryNode.accept.
 */
package RalbeVio;

public interface NodeVisitor {
    void visit(QueryNode node) throws Exception;
}
