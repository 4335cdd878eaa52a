package RalbeVio;

// Answers one command of a MySQL session.
interface RequestHandler {
	HandlerResult handle(CommandRequest command) throws Exception;
}
