/*
 * One MySQL client connection of the remoting server: the Initial Handshake v10, the login with
 * mysql_native_password against the users of the daemon's settings (switching a client that asks
 * for another plugin), the database named at login, then the command loop: each command packet
 * (continuation packets joined) goes to its handler, whose result is sent back.
 */
package RalbeVio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

class MySqlSession extends SessionBase {
	// LONG_PASSWORD, FOUND_ROWS, LONG_FLAG, CONNECT_WITH_DB, PROTOCOL_41, TRANSACTIONS, SECURE_CONNECTION,
	// MULTI_RESULTS, PLUGIN_AUTH, PLUGIN_AUTH_LENENC_CLIENT_DATA
	static final int CAPABILITIES = 0x1 | 0x2 | 0x4 | 0x8 | 0x200 | 0x2000 | 0x8000 | 0x20000 | 0x80000 | 0x200000;

	static final int CLIENT_SSL = 0x800;

	final MySqlServer server;
	final ServerConfig settings;
	final ProviderRegistry providers;
	SessionScope scope;
	User user;
	Database catalog;
	volatile boolean closed;
	/** The user variables (@name) and the statements prepared by SQL PREPARE, by lower-case name. */
	final java.util.Map<String, Object> variables = new java.util.HashMap<>();
	final java.util.Map<String, String> prepared = new java.util.HashMap<>();
	private final java.util.Map<String, Connection2> connections = new java.util.HashMap<>();

	MySqlSession(MySqlServer server, String id, ServerConfig settings, ProviderRegistry providers) {
		super(id);
		this.server = server;
		this.settings = settings;
		this.providers = providers;
	}

	@Override
	public void configure(ContextHolder2 context) {
		super.configure(context);
		context.localContext = new SessionScope(context.globalContext, (category, message) -> server.log(2, id, message));
		scope = context.localContext;
	}

	@Override
	public void serve(InputStream in, OutputStream out) throws Exception {
		DataInputStream input = new DataInputStream(new BufferedInputStream(in));
		ServerContext ctx = new ServerContext(this, new PacketWriter(new BufferedOutputStream(out)));
		PacketBuffer buffer = new PacketBuffer();
		byte[] scramble = new byte[20];
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < scramble.length; i++) {
			scramble[i] = (byte) (33 + random.nextInt(94));
		}
		ctx.send(MySqlPackets.handshakePacket(buffer, scope.get("version"), ctx.getConnectionId(), scramble,
				CAPABILITIES | (server.sslContext != null && socket != null ? CLIENT_SSL : 0)));
		byte[] response = readPacket(input, ctx);
		if (response != null && response.length == 32 && (readInt(response, 0, 4) & CLIENT_SSL) != 0 && server.sslContext != null && socket != null) {
			// SSLRequest: the rest of the connection goes over TLS with the ssl-cert certificate.
			javax.net.ssl.SSLSocket tls = (javax.net.ssl.SSLSocket) server.sslContext.getSocketFactory().createSocket(socket, host,
					socket.getPort(), true);
			tls.setUseClientMode(false);
			tls.startHandshake();
			socket = tls;
			input = new DataInputStream(new BufferedInputStream(tls.getInputStream()));
			ctx = new ServerContext(this, new PacketWriter(new BufferedOutputStream(tls.getOutputStream())));
			response = readPacket(input, ctx);
		}
		if (response == null || !login(input, ctx, response, scramble)) {
			return;
		}
		ctx.send(MySqlPackets.okPacket(buffer, ctx.nextSequenceId(), 0, 0));
		try {
			loop(input, ctx, new TypeHandlerRegistry(ctx, ctx));
		} finally {
			for (Connection2 c : connections.values()) {
				c.close();
			}
		}
	}

	private void loop(DataInputStream input, ServerContext ctx, RequestHandler handlers) throws Exception {
		while (!closed) {
			byte[] packet = readPacket(input, ctx);
			if (packet == null) {
				break;
			}
			if (packet.length == 0) {
				continue;
			}
			CommandRequest command = new CommandRequest(packet);
			HandlerResult result;
			try {
				result = handlers.handle(command);
			} catch (Exception e) {
				server.log(0, id, PropertyUtils.describe(e));
				result = new ErrorResponse(ctx, errorOf(e));
			}
			result.send(ctx);
		}
	}

	/** Reads HandshakeResponse41 (and the answer to an auth switch), checks the password, uses the named database. */
	private boolean login(DataInputStream input, ServerContext ctx, byte[] response, byte[] scramble) throws Exception {
		int capabilities = (int) readInt(response, 0, 4);
		int pos = 32;
		int end = indexOf0(response, pos);
		String name = new String(response, pos, end - pos, StandardCharsets.UTF_8);
		pos = end + 1;
		int tokenLength;
		if ((capabilities & 0x200000) != 0) {
			tokenLength = response[pos++] & 0xFF;
		} else if ((capabilities & 0x8000) != 0) {
			tokenLength = response[pos++] & 0xFF;
		} else {
			tokenLength = indexOf0(response, pos) - pos;
		}
		byte[] token = java.util.Arrays.copyOfRange(response, pos, pos + tokenLength);
		pos += tokenLength + ((capabilities & 0x8000) == 0 && (capabilities & 0x200000) == 0 ? 1 : 0);
		String database = null;
		if ((capabilities & 0x8) != 0 && pos < response.length) {
			end = indexOf0(response, pos);
			database = new String(response, pos, end - pos, StandardCharsets.UTF_8);
			pos = end + 1;
		}
		if ((capabilities & 0x80000) != 0 && pos < response.length) {
			String plugin = new String(response, pos, indexOf0(response, pos) - pos, StandardCharsets.UTF_8);
			if (!MySqlPackets.NATIVE_PASSWORD.equals(plugin)) {
				ctx.send(MySqlPackets.authSwitchPacket(new PacketBuffer(), ctx.nextSequenceId(), scramble));
				token = readPacket(input, ctx);
				if (token == null) {
					return false;
				}
			}
		}
		String password = settings.getPassword(name);
		user = new User(name, host);
		if (password == null || !verify(token, scramble, password)) {
			server.log(0, id, "Login refused for user " + name + ".");
			ctx.send(MySqlPackets.errorPacket(ctx.nextSequenceId(), SqlError.ACCESS_DENIED.withMessage("Access denied for user '"
					+ name + "'@'" + host + "' (using password: " + (token.length > 0 ? "YES" : "NO") + ")"), ctx.getCharset()));
			return false;
		}
		if (!StringUtils.isEmpty(database)) {
			SqlError error = useDatabase(database);
			if (error != null) {
				ctx.send(MySqlPackets.errorPacket(ctx.nextSequenceId(), error, ctx.getCharset()));
				return false;
			}
		}
		return true;
	}

	/** The error a failed command gives the client: a driver error keeps its code and SQLSTATE. */
	static SqlError errorOf(Exception e) {
		String message = PropertyUtils.describe(e);
		if (e instanceof java.sql.SQLException) {
			java.sql.SQLException s = (java.sql.SQLException) e;
			String state = s.getSQLState() != null && s.getSQLState().length() == 5 ? s.getSQLState() : "HY000";
			return new SqlError(s.getErrorCode() > 0 && s.getErrorCode() < 65536 ? s.getErrorCode() : 1105, state, message);
		}
		return SqlError.SERVER_ERROR.withMessage(message);
	}

	/**
	 * The planner of the current database (the default one when none is chosen) for the session's user: a
	 * ConnectionAdapter over the database's driver connection.
	 */
	ConnectionAdapter planner() throws Exception {
		return new ConnectionAdapter(connection(catalog == null ? "" : catalog.getName()), user.getHost(), user.getName());
	}

	/** The driver connection of a database, opened on first use. */
	Connection2 connection(String name) throws Exception {
		Connection2 connection = connections.get(name.toUpperCase());
		if (connection == null) {
			String connectionString = settings.getConnection(name);
			if (connectionString == null) {
				throw AccessPlanner.noDataSource(name);
			}
			connection = new Connection2(DriverUtils.parseURL(DriverUtils.URL_PREFIX + connectionString, new java.util.Properties()));
			connection.open();
			connections.put(name.toUpperCase(), connection);
		}
		return connection;
	}

	/** Makes a database the current one: null, or the error when it is unknown or not granted to the user. */
	SqlError useDatabase(String name) {
		Database database = server.catalog.find(name);
		if (database == null) {
			return SqlError.UNKNOWN_DATABASE.withMessage("Unknown database '" + name + "'");
		}
		if (settings.getConnection(database.getName()) != null && !settings.isGranted(database.getName(), user.getName())) {
			return SqlError.DB_ACCESS_DENIED
					.withMessage("Access denied for user '" + user.getName() + "'@'" + user.getHost() + "' to database '" + name + "'");
		}
		catalog = database;
		return null;
	}

	/** mysql_native_password: the token is SHA1(password) XOR SHA1(scramble + SHA1(SHA1(password))). */
	static boolean verify(byte[] token, byte[] scramble, String password) throws Exception {
		if (password.isEmpty()) {
			return token.length == 0;
		}
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		byte[] stage1 = sha1.digest(password.getBytes(StandardCharsets.UTF_8));
		byte[] stage2 = sha1.digest(stage1);
		sha1.update(scramble);
		byte[] expected = sha1.digest(stage2);
		for (int i = 0; i < expected.length; i++) {
			expected[i] ^= stage1[i];
		}
		return MessageDigest.isEqual(expected, token);
	}

	/** The payload of the next packet (0xFFFFFF continuations joined), or null at the end of the stream. */
	private byte[] readPacket(DataInputStream input, ServerContext ctx) throws Exception {
		java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();
		byte[] header = new byte[4];
		int length;
		do {
			try {
				input.readFully(header);
			} catch (EOFException e) {
				return null;
			}
			length = PacketHeader.parseHeader(header, Long.parseLong(scope.get("max_allowed_packet"))).length - 4;
			byte[] body = new byte[length];
			input.readFully(body);
			payload.write(body);
			ctx.setSequence(PacketHeader.increment(header[3]) & 0xFF);
		} while (length == 0xFFFFFF);
		return payload.toByteArray();
	}

	private static int indexOf0(byte[] data, int from) {
		int i = from;
		while (i < data.length && data[i] != 0) {
			i++;
		}
		return i;
	}

	private static long readInt(byte[] data, int offset, int bytes) {
		long v = 0;
		for (int i = bytes - 1; i >= 0; i--) {
			v = (v << 8) | (data[offset + i] & 0xFF);
		}
		return v;
	}

	/** The logged-in user and the address it connected from. */
	static final class User {
		private final String name;
		private final String host;

		User(String name, String host) {
			this.name = name;
			this.host = host;
		}

		public String getName() {
			return name;
		}

		public String getHost() {
			return host;
		}
	}
}
