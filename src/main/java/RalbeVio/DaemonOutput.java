/*
 * The remoting daemon as RemotingServer.startServer configures it: it creates the server of the
 * protocol, passes the settings on (text from the ini file converted to the type each option takes),
 * holds the users, databases and grants, tests connection strings through the driver, writes the
 * console and log lines, and starts and stops the server.
 */
package RalbeVio;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;

import cdata.jdbc.sparksql.SparkSQLConnection;

public class DaemonOutput {
	/** Setting names: the log verbosity, the log file, the log format. */
	public static String a = "verbosity";
	public static String b = "logfile";
	public static String c = "logformat";
	/** The connection-string property that names the cache store, passed on to the server. */
	public static String d = "CacheLocation";

	private String serviceName;
	private String protocol = RemotingServer.MYSQL;
	private ServerBase server;
	private int verbosity = 1;
	private String logFile;
	private int logFormat = 2;
	private String logPath;
	KeyStore sslCertificate;

	public void a(String serviceName) {
		this.serviceName = serviceName;
	}

	public void b(String protocol) {
		this.protocol = protocol;
	}

	/** Creates the server of the protocol (again when the ini file names another one). */
	public void i() throws Exception {
		if (RemotingServer.TDS.equalsIgnoreCase(protocol)) {
			server = new TdsServer();
		} else if (RemotingServer.MYSQL.equalsIgnoreCase(protocol)) {
			server = new MySqlServer();
		} else {
			throw new DriverException("DaemonOutput", Messages.format("Unknown protocol: {0}. The options are MYSQL or TDS.", protocol));
		}
		((MySqlServer) server).registerDatabases();
		server.logHandler = (category, message) -> {
			if ("ERROR".equals(category)) {
				f(message);
			} else if (verbosity >= 2) {
				e(message);
			}
		};
	}

	ServerBase getServer() {
		return server;
	}

	/** A setting: the logging ones are kept here, the others go to the server as int, boolean or text. */
	public void a(String key, Object value) throws Exception {
		if (a.equals(key)) {
			verbosity = Integer.parseInt(String.valueOf(value));
		} else if (b.equals(key)) {
			logFile = (String) value;
		} else if (c.equals(key)) {
			logFormat = Integer.parseInt(String.valueOf(value));
		} else if (value instanceof String) {
			String text = (String) value;
			if (text.matches("-?\\d{1,9}")) {
				server.setOption(key, Integer.parseInt(text));
			} else if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
				server.setOption(key, Boolean.parseBoolean(text));
			} else {
				server.setOption(key, text);
			}
		} else {
			server.setOption(key, value);
		}
	}

	public void a(String key, int value) throws Exception {
		a(key, (Object) Integer.valueOf(value));
	}

	/** Applies the logging settings. */
	public void g() {
		logPath = LogFileResolver.a(logFile, logFormat);
	}

	/** Loads the SSL certificate: type 2 is a PKCS#12 (.pfx) file, 6 any other key store file. */
	public void a(int certType, String file, String password, String subject) throws Exception {
		KeyStore store = KeyStore.getInstance(certType == 2 ? "PKCS12" : KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(file)) {
			store.load(in, password == null ? null : password.toCharArray());
		}
		sslCertificate = store;
		server.setSslCertificate(store, password);
	}

	/** Adds a user with the password it logs in with. */
	public void a(String user, String password) {
		server.settings.addUser(user, password);
	}

	/** Lets the user log in. */
	public void d(String user) {
		server.settings.enableUser(user);
	}

	/** Adds a database with its driver connection string. */
	public void b(String database, String connection) {
		server.settings.addDatabase(database, connection);
		if (server.catalog.find(database) == null) {
			server.catalog.add(new Database(database));
		}
	}

	/** Grants a user access to a database. */
	public void c(String database, String user) {
		server.settings.grant(database, user);
	}

	/**
	 * Tests a connection string: opens a connection of the driver, asks the server whether it answers,
	 * and closes it. The first tested string is the default database's, the one sessions use when no
	 * database is named.
	 */
	public void c(String connection) throws Exception {
		try (Connection conn = DriverManager.getConnection(DriverUtils.URL_PREFIX + connection)) {
			conn.unwrap(SparkSQLConnection.class).testConnection();
			if (server.settings.defaultConnection == null) {
				server.settings.defaultConnection = connection;
			}
		}
	}

	public void a(int port) throws Exception {
		server.setOption("ListeningPort", port);
	}

	public void c(int maxConnections) throws Exception {
		server.setOption("MaxConnections", maxConnections);
	}

	public void d(int maxSessions) throws Exception {
		server.setOption("max_sessions", maxSessions);
	}

	/** The session timeout in seconds: how long an idle TCP connection is kept. */
	public void e(int seconds) throws Exception {
		server.setOption("IdleTcpTimeout", seconds * 1000L);
	}

	/** The client inactivity timeout in seconds. */
	public void b(int seconds) throws Exception {
		server.setOption("SessionTimeout", seconds * 1000L);
	}

	/** An information line: on the console, and in the log at verbosity 2. */
	public void e(String message) {
		System.out.println(message);
		if (verbosity >= 2) {
			log(message);
		}
	}

	/** An error line: on the error console and in the log. */
	public void f(String message) {
		System.err.println(message);
		log(message);
	}

	private void log(String message) {
		try {
			StringUtils.writeLog(message, logPath);
		} catch (DriverException e) {
			System.err.println(e.getMessage());
		}
	}

	/** Starts the server: the licence gate, then the listening port. */
	public void e() throws Exception {
		server.start(serviceName);
	}

	public String c() {
		return serviceName;
	}

	/** Stops the server. */
	public void f() throws Exception {
		if (server != null) {
			server.shutdown();
		}
	}
}
