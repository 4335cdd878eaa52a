package RalbeVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sparkstub.SparkThriftServer;

/** The remoting daemon's command line, ini file and licence gate, with connection tests against the Spark stand-in. */
class RemotingServerTest {
	static SparkThriftServer spark;
	static String conn;

	@BeforeAll
	static void start() throws Exception {
		spark = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
		conn = "Server=127.0.0.1;Port=" + spark.getPort();
	}

	@AfterAll
	static void stop() {
		spark.stop();
	}

	@Test
	void commandLineNamesOptionsShortOrLongAndRejectsUnknownOnes() throws Exception {
		CommandLine cmd = RemotingServer.parseArguments(new String[] { "-P", "3307", "--session-timeout", "5", "--test" });
		assertEquals("3307", cmd.b("port"));
		assertEquals("3307", cmd.b("P"));
		assertEquals("5", cmd.b(RemotingServer.SESSION_TIMEOUT));
		assertTrue(cmd.a(RemotingServer.TEST));
		assertNull(cmd.b(RemotingServer.TEST));
		assertEquals("Unrecognized option: --bogus.",
				assertThrows(DriverException.class, () -> RemotingServer.parseArguments(new String[] { "--bogus" })).getMessage());
		assertEquals("Missing argument for option: port.",
				assertThrows(DriverException.class, () -> RemotingServer.parseArguments(new String[] { "-P" })).getMessage());
	}

	@Test
	void helpPrintsTheUsageAndStartsNothing() throws Exception {
		DaemonOutput output = new DaemonOutput();
		String out = captured(() -> RemotingServer.startServer(output, RemotingServer.parseArguments(new String[] { "-h" }), "Svc"));
		assertTrue(out.contains("usage:") && out.contains("--connection") && out.contains("--max-connections"), out);
		assertNull(output.getServer());
	}

	@Test
	void commandLineWinsOverTheIniFileWhichWinsOverDefaults(@TempDir Path dir) throws Exception {
		Path ini = dir.resolve("remoting.ini");
		Files.writeString(ini, "[mysqld]\nport=4000\nmax-connections=7\n"
				+ "[users]\nalice=fromini\nbob=bobpw\n"
				+ "[databases]\nspark=" + conn + "\nother=Server=127.0.0.1;Port=1\n"
				+ "[mysql_vars]\nversion_comment=from ini\n");
		DaemonOutput output = new DaemonOutput();
		String[] args = { "-f", ini.toString(), "-u", "alice", "-P", "3310" };
		String refused = captured(() -> assertThrows(SqlException.class,
				() -> RemotingServer.startServer(output, RemotingServer.parseArguments(args), "Svc")));
		assertTrue(refused.contains("Connection test successful.") && refused.contains("server license of the Svc."), refused);
		ServerBase server = output.getServer();
		assertEquals(3310, server.getListeningPort());
		assertEquals("fromini", server.settings.getPassword("alice"));
		assertNull(server.settings.getPassword("bob"));
		assertEquals("Server=127.0.0.1;Port=1", server.settings.getConnection("OTHER"));
		assertTrue(server.settings.isGranted("spark", "alice") && server.settings.isGranted("other", "bob"));
		assertEquals("from ini", ((MySqlSession) server.createSession("1")).scope.get("version_comment"));

		DaemonOutput second = new DaemonOutput();
		String[] withPassword = { "-f", ini.toString(), "-u", "alice", "-p", "fromcli", "-d", "spark" };
		String out = captured(() -> assertThrows(SqlException.class,
				() -> RemotingServer.startServer(second, RemotingServer.parseArguments(withPassword), "Svc")));
		// the connection tested is the named database's, not the last of the ini file
		assertTrue(out.contains("Connection test successful.") && out.contains("server license of the Svc."), out);
		assertEquals("fromcli", second.getServer().settings.getPassword("alice"));
		assertEquals(4000, second.getServer().getListeningPort());
		// a session without a database runs on the tested string, with its database's grants
		assertTrue(second.getServer().settings.isGranted("spark", "alice") && second.getServer().settings.isGranted("", "alice"));
		assertNull(second.getServer().settings.getConnection("OTHER"));
	}

	@Test
	void aDatabaseWithoutAConnectionStringEndsWithTheUsage(@TempDir Path dir) throws Exception {
		Path ini = dir.resolve("remoting.ini");
		Files.writeString(ini, "[databases]\nspark=" + conn + "\n");
		for (String[] args : new String[][] { { "-f", ini.toString(), "-d", "nosuch", "-u", "test", "-p", "secret" },
				{ "-d", "spark", "-u", "test", "-p", "secret" } }) {
			String out = captured(() -> assertThrows(SqlException.class,
					() -> RemotingServer.startServer(new DaemonOutput(), RemotingServer.parseArguments(args), "Svc")));
			assertTrue(out.contains("The connection string cannot be empty.") && out.contains("usage:")
					&& !out.contains("Connection test successful."), out);
		}
	}

	@Test
	void licenceGatePassesOnlyTheServerEditions() throws Exception {
		MySqlServer server = new MySqlServer();
		for (String edition : new String[] { "PRO", "ENT", "SRRF", "1SRV", "NXRF" }) {
			server.checkLicense(edition, "Prod X");
		}
		for (String edition : new String[] { null, "", "pro", "STD", "TRIAL" }) {
			Exception e = assertThrows(SqlException.class, () -> server.checkLicense(edition, "Prod X"));
			assertEquals("The MySQL Remoting feature is only available with a server license of the Prod X.", e.getMessage());
		}
	}

	interface Action {
		void run() throws Exception;
	}

	static String captured(Action action) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		System.setErr(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString();
	}
}
