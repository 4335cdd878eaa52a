package RalbeVio;

// The connection a command came on, as a handler sees it.
interface Request {
	String getId();

	int getConnectionId();

	ServerContext getServerContext();

	MySqlSession getSession();
}
