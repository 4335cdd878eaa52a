package RalbeVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sparkstub.SparkThriftServer;

/**
 * The MariaDB JDBC client against sessions made as the server makes them for an accepted client (behind the licence
 * gate): a loopback listener of the test hands each connection to MySqlServer.createSession.
 */
class RemotingJdbcTest {
	static SparkThriftServer spark;
	static MySqlServer server;
	static ServerSocket listener;
	static String certificate;

	static void keytool(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
	}

	@BeforeAll
	static void start() throws Exception {
		spark = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
		server = new MySqlServer();
		server.registerDatabases();
		server.settings.addUser("test", "secret");
		server.settings.enableUser("test");
		server.settings.addDatabase("spark", "Server=127.0.0.1;Port=" + spark.getPort());
		server.catalog.add(new Database("spark"));
		server.settings.grant("spark", "test");
		server.settings.addUser("guest", "guest");
		server.settings.enableUser("guest");
		server.settings.defaultConnection = "Server=127.0.0.1;Port=" + spark.getPort();
		Path dir = Files.createTempDirectory("remoting-tls");
		keytool("-genkeypair", "-alias", "server", "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", dir.resolve("server.pfx").toString(), "-storepass", "changeit");
		keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", dir.resolve("server.pfx").toString(), "-storepass", "changeit",
				"-file", dir.resolve("server.pem").toString());
		certificate = dir.resolve("server.pem").toString();
		server.setSslCertificate(KeyStore.getInstance(dir.resolve("server.pfx").toFile(), "changeit".toCharArray()), "changeit");
		listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			for (int id = 1; !listener.isClosed(); id++) {
				try {
					Socket s = listener.accept();
					Session session = server.createSession(String.valueOf(id));
					new Thread(() -> {
						try {
							session.serve(s);
						} catch (Exception e) {
						}
					}).start();
				} catch (Exception e) {
					return;
				}
			}
		}).start();
		try (Connection c = connect("test", "secret", "spark"); Statement st = c.createStatement()) {
			st.execute("create table jdbc_items (id int, name string) using parquet");
			st.execute("insert into jdbc_items values (1, 'one'), (2, 'two'), (3, 'three')");
		}
	}

	@AfterAll
	static void stop() throws Exception {
		listener.close();
		spark.stop();
	}

	static Connection connect(String user, String password, String database) throws SQLException {
		return connect(user, password, database, "");
	}

	static Connection connect(String user, String password, String database, String options) throws SQLException {
		return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:" + listener.getLocalPort() + "/" + database
				+ "?useServerPrepStmts=true&jdbcCompliantTruncation=false&user=" + user + "&password=" + password + options);
	}

	static List<String> column(ResultSet rs, String name) throws SQLException {
		List<String> out = new ArrayList<>();
		while (rs.next()) {
			out.add(rs.getString(name));
		}
		rs.close();
		return out;
	}

	@Test
	void preparedSelectWithParametersAndLongData() throws Exception {
		try (Connection c = connect("test", "secret", "spark");
				PreparedStatement ps = c.prepareStatement("SELECT id, name, ? AS note FROM jdbc_items WHERE id >= ? ORDER BY id")) {
			StringBuilder note = new StringBuilder();
			for (int i = 0; i < 2000; i++) {
				note.append("long data ");
			}
			ps.setCharacterStream(1, new StringReader(note.toString()));
			ps.setInt(2, 2);
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				assertEquals(2, rs.getInt(1));
				assertEquals("two", rs.getString(2));
				assertEquals(note.toString(), rs.getString(3));
				assertTrue(rs.next());
				assertEquals(3, rs.getInt("id"));
				assertTrue(!rs.next());
			}
			ps.setString(1, "short");
			ps.setInt(2, 3);
			assertEquals(List.of("short"), column(ps.executeQuery(), "note"));
		}
	}

	@Test
	void showAndInformationSchemaListTheSparkTables() throws Exception {
		try (Connection c = connect("test", "secret", "spark"); Statement st = c.createStatement()) {
			assertTrue(column(st.executeQuery("SHOW DATABASES"), "Database").containsAll(List.of("INFORMATION_SCHEMA", "mysql", "spark")));
			assertTrue(column(st.executeQuery("SHOW TABLES"), "Tables_in_spark").contains("jdbc_items"));
			assertEquals(List.of("id", "name"), column(st.executeQuery("SHOW COLUMNS FROM jdbc_items"), "Field"));
			assertEquals(List.of("jdbc_items"), column(st.executeQuery(
					"SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'spark' AND TABLE_NAME LIKE 'jdbc%'"), "TABLE_NAME"));
			assertEquals(List.of("jdbc_items"), column(st.executeQuery("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES"
					+ " WHERE TABLE_SCHEMA = 'spark' AND TABLE_NAME LIKE 'jdbc%' AND TABLE_NAME IS DISTINCT FROM NULL"), "TABLE_NAME"));
			assertEquals(List.of("name", "id"), column(st.executeQuery("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS"
					+ " WHERE TABLE_SCHEMA = 'spark' AND TABLE_NAME = 'jdbc_items' ORDER BY ORDINAL_POSITION DESC"), "COLUMN_NAME"));
			assertEquals(List.of("5.7.30"), column(st.executeQuery("SHOW VARIABLES LIKE 'version'"), "Value"));
			assertEquals(1, column(st.executeQuery("SHOW PROCESSLIST"), "User").size());
			assertTrue(column(st.executeQuery("select * from mysql.user"), "User").containsAll(List.of("test", "guest")));
			PreparedStatement ps = c.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? ORDER BY COLUMN_NAME");
			ps.setString(1, "jdbc_items");
			assertEquals(List.of("id", "name"), column(ps.executeQuery(), "COLUMN_NAME"));
		}
		try (Connection c = connect("guest", "guest", ""); Statement st = c.createStatement()) {
			assertEquals(List.of("INFORMATION_SCHEMA", "mysql"), column(st.executeQuery("SHOW DATABASES"), "Database"));
			assertEquals(1044, assertThrows(SQLException.class, () -> st.executeQuery("SHOW TABLES FROM spark")).getErrorCode());
		}
	}

	@Test
	void aSessionWithoutADatabaseHasTheGrantsOfTheDefaultOnesAndAUserWithoutThemIsRefused() throws Exception {
		try (Connection c = connect("test", "secret", ""); Statement st = c.createStatement()) {
			assertEquals(List.of("1"), column(st.executeQuery("SELECT 1 AS one"), "one"));
		}
		try (Connection c = connect("guest", "guest", "")) {
			PreparedStatement ps = c.prepareStatement("SELECT ?");
			ps.setInt(1, 1);
			SQLException e = assertThrows(SQLException.class, ps::executeQuery);
			assertEquals(1044, e.getErrorCode(), e.getMessage());
			assertTrue(e.getMessage().contains("does not have the permission"), e.getMessage());
		}
		SQLException e = assertThrows(SQLException.class, () -> connect("guest", "guest", "spark"));
		assertEquals(1044, e.getErrorCode());
	}

	@Test
	void tlsWithTheServersCertificate() throws Exception {
		try (Connection c = connect("test", "secret", "spark", "&sslMode=verify-ca&serverSslCert=" + certificate);
				Statement st = c.createStatement()) {
			assertEquals(List.of("one"), column(st.executeQuery("SELECT name FROM jdbc_items WHERE id = 1"), "name"));
		}
	}

	@Test
	void adminStatementsAddAUserADatabaseAndAGrant() throws Exception {
		try (Connection c = connect("test", "secret", "spark"); Statement st = c.createStatement()) {
			st.execute("CREATE USER carol IDENTIFIED BY 'pw'");
			st.execute("CREATE DATABASE spark2 DBURL = 'Server=127.0.0.1;Port=" + spark.getPort() + "'");
			assertThrows(SQLException.class, () -> connect("carol", "pw", "spark2"));
			st.execute("GRANT SELECT ON spark2 TO carol");
		}
		try (Connection c = connect("carol", "pw", "spark2"); Statement st = c.createStatement()) {
			assertEquals(List.of("two"), column(st.executeQuery("SELECT name FROM jdbc_items WHERE id = 2"), "name"));
		}
	}

	@Test
	void sqlPrepareAndExecuteWithUserVariables() throws Exception {
		try (Connection c = connect("test", "secret", "spark"); Statement st = c.createStatement()) {
			st.execute("PREPARE s FROM 'SELECT name FROM jdbc_items WHERE id = ? OR name = ? ORDER BY id'");
			st.execute("SET @a = 3");
			st.execute("SET @b = 'one'");
			assertEquals(List.of("one", "three"), column(st.executeQuery("EXECUTE s USING @a, @b"), "name"));
			st.execute("PREPARE q FROM 'SELECT ? AS v'");
			st.execute("SET @c = 'it''s'");
			assertEquals(List.of("it's"), column(st.executeQuery("EXECUTE q USING @c"), "v"));
			assertEquals(1210, assertThrows(SQLException.class, () -> st.executeQuery("EXECUTE s USING @a")).getErrorCode());
			st.execute("DEALLOCATE PREPARE s");
			assertEquals(1243, assertThrows(SQLException.class, () -> st.executeQuery("EXECUTE s USING @a, @b")).getErrorCode());
		}
	}
}
