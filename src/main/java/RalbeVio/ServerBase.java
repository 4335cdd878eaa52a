/*
 * The base of the remoting servers: their settings (port, limits, timeouts, keep-alive, allowed
 * addresses, SSL options, custom options), the catalog, providers and settings the sessions share,
 * and the start. start first passes the licence gate (checkLicense with the edition of the licence
 * installed on this machine), then binds the port and accepts clients, each served by its own
 * session on its own thread.
 */
package RalbeVio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import licensestub.LicenseServer;

public abstract class ServerBase implements LicenseChecker {
	protected final String name;
	protected volatile boolean stopped;
	protected ConfigState listener;
	protected final DatabaseCatalog catalog = new DatabaseCatalog();
	protected final ServerConfig settings = new ServerConfig();
	protected final ProviderRegistry providers = new ProviderRegistry();
	private final Map<String, Session> sessions = new ConcurrentHashMap<>();
	private final Map<String, String> customOptions = new ConcurrentHashMap<>();
	private final AtomicInteger lastId = new AtomicInteger();
	private final AtomicInteger activeClients = new AtomicInteger();
	/** Where the sessions' log lines go (category ERROR or INFO); the daemon sets it. */
	LogHandler logHandler = (category, message) -> {
	};

	private int listeningPort = 3306;
	private int maxConnections = 25;
	private int maxSessions;
	private int maxThreads;
	private int maxUsers;
	private int maxDatabases;
	private int outBufferSize;
	private long sessionTimeout = 7200000L;
	private long idleTcpTimeout = 10000L;
	private boolean keepAlive;
	private int keepAliveTime;
	private int keepAliveInterval;
	private String allowedIpAddresses;
	private boolean sslAuthenticateClients;
	private String sslCipherSuites;
	private int sslProtocols;
	private boolean dynamicIpBlocking;

	protected ServerBase(String name) {
		this.name = name;
	}

	public abstract void shutdown() throws Exception;

	public abstract void setOption(String name, Object value) throws Exception;

	protected abstract Session createSession(String id);

	/**
	 * Passes the licence gate, binds the listening port and accepts clients on a listener thread.
	 * The gate comes first: without a licence of a server edition nothing is bound.
	 */
	public final synchronized void start(String productName) throws Exception {
		checkLicense(LicenseServer.installedEdition(productName), productName);
		ServerSocket socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(listeningPort), maxConnections);
		listener = new ConfigState(socket);
		stopped = false;
		new Thread(() -> accept(socket), name + " listener").start();
	}

	private void accept(ServerSocket socket) {
		while (!socket.isClosed()) {
			Socket client;
			try {
				client = socket.accept();
			} catch (IOException e) {
				return;
			}
			int limit = maxSessions > 0 ? Math.min(maxSessions, maxConnections) : maxConnections;
			if (!isAllowed(client.getInetAddress().getHostAddress()) || (limit > 0 && activeClients.get() >= limit)) {
				closeQuietly(client);
				continue;
			}
			activeClients.incrementAndGet();
			String id = String.valueOf(lastId.incrementAndGet());
			Thread t = new Thread(() -> serve(id, client), name + " session " + id);
			t.start();
		}
	}

	private void serve(String id, Socket client) {
		try {
			client.setKeepAlive(keepAlive);
			client.setSoTimeout((int) Math.min(Integer.MAX_VALUE, Math.max(0, sessionTimeout)));
			Session session = createSession(id);
			sessions.put(id, session);
			session.serve(client);
		} catch (Exception e) {
			log(0, id, PropertyUtils.describe(e));
			closeQuietly(client);
		} finally {
			sessions.remove(id);
			activeClients.decrementAndGet();
		}
	}

	/** The sessions of the connected clients. */
	java.util.Collection<Session> getSessions() {
		return sessions.values();
	}

	/** The TLS context of the ssl-cert certificate: clients may then ask for TLS (SSLRequest). */
	javax.net.ssl.SSLContext sslContext;

	public void setSslCertificate(java.security.KeyStore store, String password) throws Exception {
		javax.net.ssl.KeyManagerFactory keys = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password == null ? new char[0] : password.toCharArray());
		sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
		sslContext.init(keys.getKeyManagers(), null, null);
	}

	void log(int level, String sessionId, String message) {
		logHandler.log(level == 0 ? "ERROR" : "INFO", "[" + sessionId + "] " + message);
	}

	private boolean isAllowed(String address) {
		if (StringUtils.isEmpty(allowedIpAddresses)) {
			return true;
		}
		for (String allowed : StringUtils.split(allowedIpAddresses, ",")) {
			if (allowed.trim().equals("*") || allowed.trim().equals(address)) {
				return true;
			}
		}
		return false;
	}

	private static void closeQuietly(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	/** The cache store of the served connections (their CacheLocation), or null when none is set. */
	public String getStore() {
		return customOptions.get(DaemonOutput.d.toLowerCase());
	}

	public void releaseResources() {
		for (Session s : sessions.values()) {
			s.close();
		}
		sessions.clear();
	}

	public void setCustomOption(String option) {
		int eq = option.indexOf('=');
		customOptions.put(option.substring(0, Math.max(eq, 0)).trim().toLowerCase(), option.substring(eq + 1));
	}

	public int getListeningPort() {
		return listener != null ? listener.getPort() : listeningPort;
	}

	public void setListeningPort(int port) {
		listeningPort = port;
	}

	public void setMaxConnections(int value) {
		maxConnections = value;
	}

	public void setMaxSessions(int value) {
		maxSessions = value;
	}

	public void setMaxThreads(int value) {
		maxThreads = value;
	}

	public void setMaxUsers(int value) {
		maxUsers = value;
	}

	public void setMaxDatabases(int value) {
		maxDatabases = value;
	}

	public void setOutBufferSize(int value) {
		outBufferSize = value;
	}

	public void setSessionTimeout(long millis) {
		sessionTimeout = millis;
	}

	public void setIdleTcpTimeout(long millis) {
		idleTcpTimeout = millis;
	}

	public void setKeepAlive(boolean value) {
		keepAlive = value;
	}

	public void setKeepAliveTime(int value) {
		keepAliveTime = value;
	}

	public void setKeepAliveInterval(int value) {
		keepAliveInterval = value;
	}

	public void setAllowedIpAddresses(String value) {
		allowedIpAddresses = value;
	}

	public void setSslAuthenticateClients(boolean value) {
		sslAuthenticateClients = value;
	}

	public void setSslCipherSuites(String value) {
		sslCipherSuites = value;
	}

	public void setSslProtocols(int value) {
		sslProtocols = value;
	}

	public void setDynamicIpBlocking(boolean value) {
		dynamicIpBlocking = value;
	}
}
