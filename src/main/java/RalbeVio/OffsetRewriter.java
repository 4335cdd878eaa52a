/*
 * Worker of the OffsetNormalizer rule: an OFFSET of 0 says nothing and is dropped, so the SQL
 * sent to a server without OFFSET (MySQLNoOffset) stays valid.
 */
package RalbeVio;

final class OffsetRewriter {
    private final QueryNode root;

    OffsetRewriter(QueryNode root) {
        this.root = root;
    }

    public void rewrite(QueryNode node) {
        if (node instanceof UnionNode) {
            rewrite(((UnionNode) node).getLeft());
            rewrite(((UnionNode) node).getRight());
        } else if (node instanceof SelectNode && ((SelectNode) node).getOffsetCount() == 0) {
            ((SelectNode) node).setOffset(null);
        }
    }
}
