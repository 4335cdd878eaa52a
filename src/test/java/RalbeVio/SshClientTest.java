package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.Test;

class SshClientTest {
	// Answers "ran: <command>" on stdout.
	static class EchoCommand implements Command {
		final String command;
		OutputStream out;
		ExitCallback exit;

		EchoCommand(String command) {
			this.command = command;
		}

		public void setInputStream(java.io.InputStream in) {
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
		}

		public void setExitCallback(ExitCallback callback) {
			exit = callback;
		}

		public void start(ChannelSession channel, Environment env) throws IOException {
			out.write(("ran: " + command).getBytes(StandardCharsets.UTF_8));
			out.flush();
			exit.onExit(0);
		}

		public void destroy(ChannelSession channel) {
		}
	}

	@Test
	void runCommandExecutesOnTheServerAfterHostKeyAndKeyboardInteractive() throws Exception {
		SshServer server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(0);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((user, password, session) -> "test".equals(user) && "secret".equals(password));
		server.setCommandFactory((channel, command) -> new EchoCommand(command));
		server.start();
		try {
			List<String> fingerprints = new ArrayList<>();
			boolean[] trust = {false};
			SshListener listener = (SshListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SshListener.class}, (p, m, a) -> {
				if (m.getName().equals("onHostKeyVerify")) {
					fingerprints.add((String) a[3]);
					((boolean[]) a[6])[0] = trust[0];
				} else if (m.getName().equals("onKeyboardInteractive")) {
					String[] prompts = (String[]) a[3];
					java.util.Arrays.fill(prompts, "secret");
				}
				return null;
			});
			SshClient client = new SshClient(listener);
			// SshClient exposes no setters: point its session at the test server.
			Field f = SshClient.class.getDeclaredField("ssh_");
			f.setAccessible(true);
			SshSessionImpl session = (SshSessionImpl) f.get(client);
			session.setHost("127.0.0.1");
			session.setPort(server.getPort());
			session.setUser("test");

			assertThrows(SparkSqlException.class, () -> client.runCommand("uptime"));
			assertEquals(1, fingerprints.size());
			assertTrue(fingerprints.get(0).startsWith("SHA256:"), fingerprints.get(0));

			trust[0] = true;
			assertEquals("ran: echo hi", client.runCommand("echo hi"));
		} finally {
			server.stop(true);
		}
	}
}
