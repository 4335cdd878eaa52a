/*
 * The state of one MySQL connection that handlers and packet writers share: the session (user,
 * current database, variables), the output, the packet sequence id and the character set.
 */
package RalbeVio;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class ServerContext implements Request, LogListener {
	final MySqlSession session;
	final SessionScope options;
	/** The grants of the daemon ([acl]). */
	final ServerConfig privileges;
	private final PacketWriter output;
	private int sequence;

	ServerContext(MySqlSession session, PacketWriter output) {
		this.session = session;
		this.options = session.scope;
		this.privileges = session.settings;
		this.output = output;
	}

	/** The key in the session's current database. */
	QueryKey resolve(QueryKey key) {
		return key.resolve(getDatabase());
	}

	/** The sequence id of the next packet sent. */
	public int nextInstruction() {
		return sequence++ & 0xFF;
	}

	public int nextSequenceId() {
		return nextInstruction();
	}

	void setSequence(int next) {
		sequence = next;
	}

	@Override
	public void log(int level, String id, String message) {
		session.server.log(level, id, message);
	}

	public ServerContext getServer() {
		return this;
	}

	/** The server's databases by name. */
	public java.util.Map<String, Database> getCatalogs() {
		return session.server.catalog.asMap();
	}

	public PacketWriter getOutput() {
		return output;
	}

	public Charset getCharset() {
		return StandardCharsets.UTF_8;
	}

	public String getDatabase() {
		return session.catalog == null ? null : session.catalog.getName();
	}

	public boolean isConnected() {
		return !session.closed;
	}

	@Override
	public String getId() {
		return session.getId();
	}

	@Override
	public int getConnectionId() {
		return Integer.parseInt(session.getId());
	}

	@Override
	public ServerContext getServerContext() {
		return this;
	}

	@Override
	public MySqlSession getSession() {
		return session;
	}

	/** Sends a packet and flushes it. */
	void send(byte[] packet) throws java.io.IOException {
		output.write(packet, 0, packet.length);
		output.flush();
	}
}
