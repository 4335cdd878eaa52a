package RalbeVio;

import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;

// The SSH tunnel of a connection (UseSSH): a JSch session to SSHServer:SSHPort (22) as SSHUser, authenticated as
// SSHAuthMode says (Password: SSHPassword; Public_Key: the private key of SSHClientCert, a file or with a *BLOB
// SSHClientCertType the key text, opened with SSHClientCertPassword; None), the server's host key checked against
// SSHServerFingerPrint when set (its SHA256:... form or MD5 hex). A local forward from 127.0.0.1 reaches host:port.
class SshTunnel implements Closeable {
	private final Session session;
	final int localPort;

	SshTunnel(ConnectionConfig c, String host, int port, int timeoutMillis) throws StatusFailure {
		JSch jsch = new JSch();
		String mode = PropertyUtils.defaultIfEmpty(c.sshAuthMode, "Password").toUpperCase();
		int sshPort = PropertyUtils.parseInt(c.sshPort, 22);
		String[] seen = { null };
		try {
			if (mode.contains("KEY")) {
				byte[] passphrase = c.sshClientCertPassword == null ? null : c.sshClientCertPassword.getBytes(StandardCharsets.UTF_8);
				if (PropertyUtils.defaultString(c.sshClientCertType, "").toUpperCase().endsWith("BLOB"))
					jsch.addIdentity("SSHClientCert", c.sshClientCert.getBytes(StandardCharsets.UTF_8), null, passphrase);
				else
					jsch.addIdentity(c.sshClientCert, passphrase);
			}
			jsch.setHostKeyRepository(new FingerprintCheck(jsch, c.sshServerFingerprint, seen));
			session = jsch.getSession(c.sshUser, c.sshServer, sshPort);
			session.setConfig("StrictHostKeyChecking", "yes");
			session.setConfig("PreferredAuthentications", mode.contains("KEY") ? "publickey" : mode.equals("NONE") ? "none" : "password");
			if (!mode.contains("KEY") && c.sshPassword != null)
				session.setPassword(c.sshPassword);
			session.connect(timeoutMillis);
		} catch (JSchException e) {
			if (seen[0] != null)
				throw new StatusFailure("The SSH server " + c.sshServer + ":" + sshPort + " presented host key fingerprint " + seen[0]
						+ ", which does not match SSHServerFingerPrint.");
			if (PropertyUtils.defaultString(e.getMessage(), "").startsWith("Auth"))
				throw new StatusFailure("SSH authentication as " + c.sshUser + " at " + c.sshServer + ":" + sshPort + " failed: " + e.getMessage());
			throw new StatusFailure("Could not open the SSH tunnel through " + c.sshServer + ":" + sshPort + ": " + e.getMessage());
		}
		try {
			localPort = session.setPortForwardingL("127.0.0.1", 0, host, port);
		} catch (JSchException e) {
			session.disconnect();
			throw new StatusFailure("The SSH server " + c.sshServer + ":" + sshPort + " refused the forward to " + host + ":" + port + ": " + e.getMessage());
		}
	}

	@Override
	public void close() {
		session.disconnect();
	}

	// Trusts any host key when no fingerprint is set, else only the one whose fingerprint it is; a refused key's
	// fingerprint is kept for the message.
	private static class FingerprintCheck implements HostKeyRepository {
		private final JSch jsch;
		private final String expected;
		private final String[] seen;

		FingerprintCheck(JSch jsch, String expected, String[] seen) {
			this.jsch = jsch;
			this.expected = PropertyUtils.isNullOrEmpty(expected) ? null : expected.trim();
			this.seen = seen;
		}

		@Override
		public int check(String host, byte[] key) {
			if (expected == null)
				return OK;
			try {
				String sha256 = new HostKey(host, key).getFingerPrint(jsch);
				String md5 = DigestUtil.hexDigest("MD5", key);
				String given = expected.replace("=", "");
				if (given.equals(sha256.replace("=", "")) || given.equals(sha256.replace("=", "").substring("SHA256:".length()))
						|| given.replace(":", "").equalsIgnoreCase(md5) || given.replace(":", "").equalsIgnoreCase("MD5" + md5))
					return OK;
				seen[0] = sha256;
			} catch (JSchException e) {
				seen[0] = e.getMessage();
			}
			return NOT_INCLUDED;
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
			return "SSHServerFingerPrint";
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
