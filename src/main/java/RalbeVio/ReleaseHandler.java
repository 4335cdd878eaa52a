package RalbeVio;

// COM_STMT_CLOSE: drops the prepared statement; the client gets no answer.
final class ReleaseHandler extends BaseHandler {
	private final QueryCache cache;

	ReleaseHandler(ServerContext context, Request request, QueryCache cache) {
		super(context, request);
		this.cache = cache;
	}

	@Override
	public Response execute(CommandRequest command) {
		logger.log(2, connection.getId(), CommandRequest.commandName(command.getType()) + " " + command.getStatementHandle());
		cache.remove(command.getStatementHandle());
		return new UnknownLengthHolder();
	}
}
