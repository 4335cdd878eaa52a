package cdata.jdbc.sparksql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import sparkstub.SparkThriftServer;

/** The driver jar's start of the remoting daemon, which refuses at the licence gate: no licence is installed here. */
class RemotingStartTest {
	@Test
	void startTestsTheConnectionThenRefusesAtTheLicenceGateWithoutBindingThePort() throws Exception {
		SparkThriftServer spark = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();
		int code;
		try {
			System.setOut(new PrintStream(stdout, true));
			System.setErr(new PrintStream(stderr, true));
			code = SparkSQLDriver.remoting(new String[] { "-d", "spark", "-c", "Server=127.0.0.1;Port=" + spark.getPort(), "-u", "test",
					"-p", "secret", "-P", String.valueOf(port) });
			assertEquals(1, SparkSQLDriver.remoting(new String[] { "--trial" }));
		} finally {
			System.setOut(out);
			System.setErr(err);
			spark.stop();
		}
		assertEquals(1, code);
		assertTrue(stdout.toString().contains("Connection test successful."), stdout.toString());
		assertTrue(stderr.toString().contains(
				"The MySQL Remoting feature is only available with a server license of the Spark SQL JDBC Driver."), stderr.toString());
		assertTrue(stderr.toString().contains("The remoting daemon cannot be started."), stderr.toString());
		assertTrue(stderr.toString().contains("The license server refused the trial request"), stderr.toString());
		assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", port).close());
	}
}
