package RalbeVio;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An SSH session that runs commands over an exec channel (JSch). The user authenticates by
 * keyboard-interactive: the prompts go to the events, which write the answers into them. The
 * server's host key is trusted only when the events accept it.
 */
class SshSessionImpl {
	boolean configuring;
	private final SshEvents events;
	private final Object owner;
	private boolean keepAlive;
	private int flags;
	private int maxChannels = 2;
	private String compressionAlgorithms = "none";
	private String cipherAlgorithms = "";
	private String macAlgorithms = "";
	private String host = "";
	private int port = 22;
	private String user = "";
	private int retryCount;

	SshSessionImpl(SshEvents events, Object owner) {
		this.events = events;
		this.owner = owner;
	}

	public void setKeepAlive(boolean keepAlive) throws EncodingException {
		this.keepAlive = keepAlive;
	}

	public void setFlags(int flags) throws EncodingException {
		this.flags = flags;
	}

	public void setMaxChannels(int maxChannels) throws EncodingException {
		if (maxChannels < 1) {
			throw new EncodingException(201, "Invalid MaxChannels: " + maxChannels);
		}
		this.maxChannels = maxChannels;
	}

	public void setCompressionAlgorithms(String algorithms) throws EncodingException {
		this.compressionAlgorithms = algorithms;
	}

	public void setCipherAlgorithms(String algorithms) throws EncodingException {
		this.cipherAlgorithms = algorithms;
	}

	public void setMacAlgorithms(String algorithms) throws EncodingException {
		this.macAlgorithms = algorithms;
	}

	public void setHost(String host) throws EncodingException {
		this.host = host;
	}

	public void setPort(int port) throws EncodingException {
		if (port < 0 || port > 65535) {
			throw new EncodingException(201, "Invalid port: " + port);
		}
		this.port = port;
	}

	public void setUser(String user) throws EncodingException {
		this.user = user;
	}

	public void setRetryCount(int retryCount) throws EncodingException {
		this.retryCount = retryCount;
	}

	/**
	 * Connects, runs the command on an exec channel, and returns its standard output. Output
	 * chunks are also reported through onData (stdout) and onExtendedData (stderr).
	 */
	public String execute(String command) throws EncodingException {
		Session session = null;
		try {
			session = connect();
			ChannelExec channel = (ChannelExec) session.openChannel("exec");
			channel.setCommand(command);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			channel.setOutputStream(new EventStream(out, false));
			channel.setErrStream(new EventStream(new ByteArrayOutputStream(), true));
			channel.connect();
			while (!channel.isClosed()) {
				Thread.sleep(10);
			}
			events.onStatusText("exit-status: " + channel.getExitStatus());
			channel.disconnect();
			return out.toString(StandardCharsets.UTF_8);
		} catch (JSchException e) {
			events.onError(0, e.getMessage());
			throw new EncodingException(301, "SSH failure: " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new EncodingException(302, "Interrupted.");
		} finally {
			if (session != null) {
				session.disconnect();
			}
		}
	}

	private Session connect() throws JSchException {
		JSch jsch = new JSch();
		jsch.setHostKeyRepository(new HostKeyCheck(jsch));
		JSchException last = null;
		for (int attempt = 0; attempt <= retryCount; attempt++) {
			Session session = jsch.getSession(user, host, port);
			session.setConfig("StrictHostKeyChecking", "yes");
			session.setConfig("PreferredAuthentications", "keyboard-interactive");
			session.setConfig("compression.s2c", compressionAlgorithms);
			session.setConfig("compression.c2s", compressionAlgorithms);
			if (cipherAlgorithms.length() > 0) {
				session.setConfig("cipher.s2c", cipherAlgorithms);
				session.setConfig("cipher.c2s", cipherAlgorithms);
			}
			if (macAlgorithms.length() > 0) {
				session.setConfig("mac.s2c", macAlgorithms);
				session.setConfig("mac.c2s", macAlgorithms);
			}
			if (keepAlive) {
				session.setServerAliveInterval(30000);
			}
			session.setUserInfo(new Prompts());
			try {
				session.connect();
				events.onInfo(0, "Connected to " + host + ":" + port + " (" + session.getServerVersion() + ")");
				return session;
			} catch (JSchException e) {
				last = e;
				events.onWarning(0, e.getMessage());
			}
		}
		throw last;
	}

	// Forwards each chunk the channel writes to onData or onExtendedData.
	private class EventStream extends OutputStream {
		private final ByteArrayOutputStream sink;
		private final boolean extended;

		EventStream(ByteArrayOutputStream sink, boolean extended) {
			this.sink = sink;
			this.extended = extended;
		}

		@Override
		public void write(int b) {
			write(new byte[] {(byte) b}, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) {
			sink.write(b, off, len);
			byte[] chunk = Arrays.copyOfRange(b, off, off + len);
			if (extended) {
				events.onExtendedData(chunk);
			} else {
				events.onData(chunk);
			}
		}
	}

	// Keyboard-interactive answers and the server banner go through the events.
	private class Prompts implements UserInfo, UIKeyboardInteractive {
		@Override
		public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt, boolean[] echo) {
			String[] answers = prompt.clone();
			events.onKeyboardInteractive(name, instruction, "", answers, echo.length > 0 && echo[0]);
			return answers;
		}

		@Override
		public void showMessage(String message) {
			events.onBanner(message.split("\r?\n"));
		}

		@Override
		public String getPassphrase() {
			return null;
		}

		@Override
		public String getPassword() {
			return null;
		}

		@Override
		public boolean promptPassword(String message) {
			return false;
		}

		@Override
		public boolean promptPassphrase(String message) {
			return false;
		}

		@Override
		public boolean promptYesNo(String message) {
			return false;
		}
	}

	// Asks the events about every host key; nothing is remembered between sessions.
	private class HostKeyCheck implements HostKeyRepository {
		private final JSch jsch;

		HostKeyCheck(JSch jsch) {
			this.jsch = jsch;
		}

		@Override
		public int check(String hostName, byte[] key) {
			boolean[] accept = {false};
			try {
				HostKey hostKey = new HostKey(hostName, key);
				events.onHostKeyVerify(key, hostKey.getType(), hostKey.getType(), hostKey.getFingerPrint(jsch), "", "", accept);
			} catch (JSchException e) {
				return NOT_INCLUDED;
			}
			return accept[0] ? OK : NOT_INCLUDED;
		}

		@Override
		public void add(HostKey hostkey, UserInfo ui) {
		}

		@Override
		public void remove(String host, String type) {
		}

		@Override
		public void remove(String host, String type, byte[] key) {
		}

		@Override
		public String getKnownHostsRepositoryID() {
			return "events";
		}

		@Override
		public HostKey[] getHostKey() {
			return new HostKey[0];
		}

		@Override
		public HostKey[] getHostKey(String host, String type) {
			return new HostKey[0];
		}
	}
}
