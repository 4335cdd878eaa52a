package RalbeVio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sparkstub.SparkThriftServer;

/**
 * MySqlSession on a loopback socket, created as the server creates it for an accepted client (behind the licence
 * gate); its databases are the Spark stand-in's.
 */
class MySqlSessionTest {
	static SparkThriftServer spark;

	@BeforeAll
	static void start() throws Exception {
		spark = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
	}

	@AfterAll
	static void stop() {
		spark.stop();
	}

	static MySqlServer server() {
		MySqlServer server = new MySqlServer();
		server.registerDatabases();
		server.settings.addUser("test", "secret");
		server.settings.enableUser("test");
		server.settings.addDatabase("spark", "Server=127.0.0.1;Port=" + spark.getPort());
		server.catalog.add(new Database("spark"));
		server.catalog.add(new Database("other"));
		server.settings.addDatabase("other", "Server=127.0.0.1");
		server.settings.grant("spark", "test");
		return server;
	}

	/** A client connection: packets with their sequence ids. */
	static final class Client implements AutoCloseable {
		final Socket socket;
		final DataInputStream in;
		final OutputStream out;
		int lastSeq;

		Client(MySqlServer server) throws Exception {
			ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
			new Thread(() -> {
				try (ServerSocket l = listener) {
					server.createSession("7").serve(l.accept());
				} catch (Exception e) {
				}
			}).start();
			socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
			in = new DataInputStream(socket.getInputStream());
			out = socket.getOutputStream();
		}

		byte[] read() throws IOException {
			byte[] h = new byte[4];
			in.readFully(h);
			lastSeq = h[3] & 0xFF;
			byte[] body = new byte[(h[0] & 0xFF) | (h[1] & 0xFF) << 8 | (h[2] & 0xFF) << 16];
			in.readFully(body);
			return body;
		}

		void write(int seq, byte[] body) throws IOException {
			out.write(new byte[] { (byte) body.length, (byte) (body.length >> 8), (byte) (body.length >> 16), (byte) seq });
			out.write(body);
			out.flush();
		}

		/** Reads the handshake and logs in; the server's answer. */
		byte[] login(String user, String password, String database) throws Exception {
			byte[] hs = read();
			assertEquals(10, hs[0]);
			int v = 1;
			while (hs[v] != 0) {
				v++;
			}
			byte[] scramble = new byte[20];
			System.arraycopy(hs, v + 5, scramble, 0, 8);
			System.arraycopy(hs, v + 5 + 8 + 1 + 2 + 1 + 2 + 2 + 1 + 10, scramble, 8, 12);
			assertTrue(new String(hs, StandardCharsets.US_ASCII).contains("mysql_native_password"));
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] s1 = sha1.digest(password.getBytes(StandardCharsets.UTF_8));
			byte[] s2 = sha1.digest(s1);
			sha1.update(scramble);
			byte[] token = sha1.digest(s2);
			for (int i = 0; i < 20; i++) {
				token[i] ^= s1[i];
			}
			ByteArrayOutputStream r = new ByteArrayOutputStream();
			int caps = 0x200 | 0x8000 | 0x80000 | 0x8;
			r.write(new byte[] { (byte) caps, (byte) (caps >> 8), (byte) (caps >> 16), 0, 0, 0, 0, 1, 33 });
			r.write(new byte[23]);
			r.write(user.getBytes(StandardCharsets.UTF_8));
			r.write(0);
			r.write(20);
			r.write(token);
			r.write(database.getBytes(StandardCharsets.UTF_8));
			r.write(0);
			r.write("mysql_native_password\0".getBytes(StandardCharsets.UTF_8));
			write(1, r.toByteArray());
			return read();
		}

		byte[] command(int type, String arg) throws IOException {
			byte[] a = arg.getBytes(StandardCharsets.UTF_8);
			byte[] body = new byte[a.length + 1];
			body[0] = (byte) type;
			System.arraycopy(a, 0, body, 1, a.length);
			write(0, body);
			return read();
		}

		/** The text rows of a result set whose column count packet is first. */
		List<String> rows(byte[] first) throws IOException {
			int columns = first[0];
			for (int i = 0; i < columns; i++) {
				read();
			}
			assertEquals(0xFE, read()[0] & 0xFF);
			List<String> rows = new ArrayList<>();
			for (byte[] p = read(); (p[0] & 0xFF) != 0xFE; p = read()) {
				rows.add(new String(p, 1, p[0], StandardCharsets.UTF_8));
			}
			return rows;
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}

	static int errorCode(byte[] p) {
		assertEquals(0xFF, p[0] & 0xFF, new String(p, StandardCharsets.UTF_8));
		return (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
	}

	@Test
	void loginThenVariablesDatabaseChangesPingAndQuit() throws Exception {
		try (Client c = new Client(server())) {
			assertEquals(0, c.login("test", "secret", "spark")[0]);
			assertEquals(2, c.lastSeq);
			byte[] first = c.command(3, "select @@version_comment limit 1");
			assertEquals(1, c.lastSeq);
			assertEquals(Collections.singletonList("Spark SQL JDBC remoting"), c.rows(first));
			assertEquals(0, c.command(3, "SET NAMES utf8mb4, @@session.sql_mode = 'ANSI'")[0]);
			assertEquals(Arrays.asList("ANSI"), c.rows(c.command(3, "SELECT @@sql_mode")));
			assertEquals(1193, errorCode(c.command(3, "SET no_such_variable = 1")));
			assertEquals(1049, errorCode(c.command(2, "nowhere")));
			assertEquals(1044, errorCode(c.command(2, "other")));
			assertEquals(0, c.command(2, "INFORMATION_SCHEMA")[0]);
			// prepared on the planner of a database without a data source: STMT_PREPARE_OK, the parameter, EOF
			assertEquals(0, c.command(22, "SELECT SCHEMA_NAME FROM SCHEMATA WHERE SCHEMA_NAME = ?")[0]);
			c.read();
			assertEquals(0xFE, c.read()[0] & 0xFF);
			assertEquals(0, c.command(14, "")[0]);
			assertEquals(1047, errorCode(c.command(29, "")));
			c.write(0, new byte[] { 1 });
			assertEquals(-1, c.in.read());
		}
	}

	@Test
	void queriesRunThroughTheDriverOnSparkAndSparkErrorsComeBackAsErr() throws Exception {
		try (Client c = new Client(server())) {
			assertEquals(0, c.login("test", "secret", "spark")[0]);
			assertEquals(0, c.command(3, "create table remoting_fruit (id int, name string) using parquet")[0]);
			assertEquals(0, c.command(3, "insert into remoting_fruit values (1, 'apple'), (2, 'pear')")[0]);
			byte[] first = c.command(3, "SELECT name FROM remoting_fruit ORDER BY id");
			assertEquals(Arrays.asList("apple", "pear"), c.rows(first));
			byte[] field = c.command(4, "remoting_fruit\0");
			List<String> fields = new ArrayList<>();
			for (; (field[0] & 0xFF) != 0xFE; field = c.read()) {
				fields.add(new String(field, StandardCharsets.UTF_8));
			}
			assertEquals(2, fields.size());
			assertTrue(fields.get(0).contains("id") && fields.get(1).contains("name"), fields.toString());
			byte[] error = c.command(3, "SELECT * FROM no_such_table");
			errorCode(error);
			assertTrue(new String(error, StandardCharsets.UTF_8).contains("no_such_table"), new String(error, StandardCharsets.UTF_8));
			assertEquals(0, c.command(14, "")[0]);
		}
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		try (Client c = new Client(server())) {
			assertEquals(1045, errorCode(c.login("test", "wrong", "")));
		}
		try (Client c = new Client(server())) {
			assertEquals(1045, errorCode(c.login("nobody", "secret", "")));
		}
	}

	/** Packets of a result written by RowStreamTask: [sequence id, payload length, first payload byte]. */
	static List<int[]> packets(ResultRows2 rows) throws Exception {
		MySqlSession session = (MySqlSession) server().createSession("9");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ServerContext ctx = new ServerContext(session, new PacketWriter(bytes));
		ctx.setSequence(1);
		new ResultResponse(ctx, rows).send(ctx);
		byte[] b = bytes.toByteArray();
		List<int[]> packets = new ArrayList<>();
		for (int i = 0; i < b.length;) {
			int len = (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16;
			packets.add(new int[] { b[i + 3] & 0xFF, len, len > 0 ? b[i + 4] & 0xFF : -1 });
			i += 4 + len;
		}
		return packets;
	}

	@Test
	void aRowLargerThanOnePacketIsSplitAt16MB() throws Exception {
		char[] big = new char[0xFFFFFF + 1000];
		Arrays.fill(big, 'x');
		List<Object[]> data = new ArrayList<>();
		data.add(new Object[] { new String(big) });
		List<int[]> p = packets(new ResultRows2(1, new ColumnDescriptor[] { new ColumnDescriptor("v", Types.VARCHAR) }, data));
		// column count, definition, EOF, the row in two packets, EOF; sequence ids 1..6
		assertEquals(6, p.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(i + 1, p.get(i)[0]);
		}
		assertEquals(0xFFFFFF, p.get(3)[1]);
		assertEquals(0xFE, p.get(3)[2]);
		assertEquals(1000 + 9, p.get(4)[1]);
		assertEquals(0xFE, p.get(5)[2]);
	}

	@Test
	void aFailingStreamedRowEndsTheResultWithErrAndNoEof() throws Exception {
		ResultRows2 failing = new ResultRows2(0, new ColumnDescriptor[] { new ColumnDescriptor("v", Types.VARCHAR) }, null) {
			int row;

			@Override
			boolean isStreaming() {
				return true;
			}

			@Override
			boolean next() {
				return ++row <= 2;
			}

			@Override
			Object getValue(int r, int column) {
				if (row == 2) {
					throw new IllegalStateException("lost");
				}
				return "a";
			}
		};
		List<int[]> p = packets(failing);
		assertEquals(0xFF, p.get(p.size() - 1)[2]);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, p.stream().mapToInt(x -> x[0]).toArray());
	}

	@Test
	void informationSchemaProviderAnswersASelectOnItsTablesAndDual() throws Exception {
		MySqlServer server = server();
		MySqlSession session = (MySqlSession) server.createSession("8");
		session.user = new MySqlSession.User("test", "localhost");
		InformationSchemaProvider provider = new InformationSchemaProvider(server.settings, server.providers, "INFORMATION_SCHEMA",
				new ServerContext(session, new PacketWriter(new ByteArrayOutputStream())));
		ResultRows2 tables = (ResultRows2) provider.planQuery(QueryPlan.parse(
				"SELECT TABLE_NAME AS t FROM TABLES WHERE TABLE_SCHEMA = 'mysql' AND TABLE_NAME LIKE '%VARIABLES' ORDER BY t DESC"), null, 0);
		List<Object> names = new ArrayList<>();
		while (tables.next()) {
			names.add(tables.getValue(-1, 0));
		}
		assertEquals(List.of("SESSION_VARIABLES", "GLOBAL_VARIABLES"), names);
		ResultRows2 dual = (ResultRows2) provider.planQuery(QueryPlan.parse("SELECT 'x' AS one FROM DUAL"), null, 0);
		assertEquals("one", dual.getColumn(0).getName());
		assertEquals("x", dual.getValue(0, 0));
		assertEquals(1054, assertThrows(SQLException.class, () -> provider.planQuery(QueryPlan.parse("SELECT nope FROM TABLES"), null, 0))
				.getErrorCode());
		provider.close();
	}
}
