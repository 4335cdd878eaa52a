package RalbeVio;

// Records the optimizer hints of a session's prepared statements in the server's log.
final class QueryAudit {
	private final String sessionId;

	QueryAudit(String sessionId) {
		this.sessionId = sessionId;
	}

	void audit(QueryNode2 node) {
		java.util.logging.Logger.getLogger("RalbeVio.QueryAudit").info("[" + sessionId + "] hints " + node.getHints() + ": " + node.getName());
	}
}
