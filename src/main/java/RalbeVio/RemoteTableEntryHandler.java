package RalbeVio;

// COM_QUIT: closes the session; nothing is sent.
final class RemoteTableEntryHandler extends BaseHandler {
	RemoteTableEntryHandler(ServerContext context, Request request) {
		super(context, request);
	}

	@Override
	public Response execute(CommandRequest command) {
		logger.log(2, connection.getId(), CommandRequest.commandName(command.getType()));
		request.getSession().closed = true;
		return new UnknownLengthHolder();
	}
}
