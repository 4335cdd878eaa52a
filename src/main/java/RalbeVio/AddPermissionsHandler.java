/*
 * COM_INIT_DB: makes the named database the session's current one. ERR 1049 when the server has
 * no such database, ERR 1044 when the user has no grant on it.
 */
package RalbeVio;

final class AddPermissionsHandler extends BaseHandler {
	AddPermissionsHandler(ServerContext context, Request request) {
		super(context, request);
	}

	@Override
	public Response execute(CommandRequest command) {
		String name = command.getSql().trim();
		logger.log(2, connection.getId(), CommandRequest.commandName(command.getType()) + " " + name);
		SqlError error = request.getSession().useDatabase(name);
		return error == null ? new PreparedExecutionResult(serverContext, request, false) : new ErrorResponse(request, error);
	}
}
