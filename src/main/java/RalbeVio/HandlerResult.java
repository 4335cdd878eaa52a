package RalbeVio;

// What a handler answers: send writes it to the client.
abstract class HandlerResult {
	abstract void send(ServerContext context) throws Exception;
}
