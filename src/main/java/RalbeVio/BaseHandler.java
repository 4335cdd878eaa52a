/*
 * The base of the command handlers: the connection's context under the names the handlers use
 * (logger, connection, server, serverContext, request). handle runs execute, whose default answers
 * COM_PING, COM_SET_OPTION and COM_RESET_CONNECTION with OK and any other command with
 * ERR 1047 Unknown command.
 */
package RalbeVio;

abstract class BaseHandler implements RequestHandler {
	protected final ServerContext logger;
	protected final ServerContext connection;
	protected final ServerContext server;
	protected final ServerContext serverContext;
	protected final Request request;
	protected final ServerContext accessor;

	protected BaseHandler(ServerContext context, Request request) {
		this.logger = context;
		this.connection = context;
		this.server = context;
		this.serverContext = context;
		this.request = request;
		this.accessor = context;
	}

	/** The planner of the session's current database for the session's user: its ConnectionAdapter when it has a data source. */
	protected AccessPlanner createPlanner(QueryNode2 info) throws Exception {
		MySqlSession s = serverContext.getSession();
		if (s.settings.getConnection(serverContext.getDatabase()) != null) {
			return s.planner();
		}
		return new AccessPlanner(s.user.getHost(), s.user.getName(), serverContext.getDatabase());
	}

	/** A statement runs on a database with a connection string, or on the system tables: ERR 1046 otherwise. */
	protected void checkAccess(QueryNode2 node, QueryNode2 info) throws java.sql.SQLException {
		MySqlSession s = serverContext.getSession();
		if (s.settings.getConnection(serverContext.getDatabase()) == null && (s.catalog == null || !ProviderBase.isSystem(s.catalog))
				&& !node.getName().matches("(?is)\\s*(SHOW\\s.*|SELECT\\s.*\\b(INFORMATION_SCHEMA|mysql)\\s*\\..*)")) {
			throw new java.sql.SQLException("No database selected", "3D000", 1046);
		}
	}

	@Override
	public HandlerResult handle(CommandRequest command) throws Exception {
		return execute(command);
	}

	public CommandResult execute(CommandRequest command) throws Exception {
		int type = command.getType();
		if (type == 14 || type == 27 || type == 31) {
			return new PreparedExecutionResult(serverContext, request, false);
		}
		logger.log(1, connection.getId(), "Unknown command " + CommandRequest.commandName(type));
		return new ErrorResponse(request, SqlError.UNKNOWN_COMMAND);
	}
}
