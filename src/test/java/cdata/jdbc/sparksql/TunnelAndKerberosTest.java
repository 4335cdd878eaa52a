package cdata.jdbc.sparksql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.security.PublicKey;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.util.buffer.ByteArrayBuffer;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;

import sparkstub.SparkThriftServer;

/** The SSH tunnel and Kerberos, through DriverManager against the stand-in. */
class TunnelAndKerberosTest {
    @TempDir
    static Path dir;
    static SparkThriftServer server;
    static SshServer ssh;
    static String hostKeyFingerprint;
    static byte[] clientKey;

    @BeforeAll
    static void start() throws Exception {
        server = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");

        KeyPair key = KeyPair.genKeyPair(new JSch(), KeyPair.ECDSA, 256);
        key.writePrivateKey(dir.resolve("id_ecdsa").toString(), "phrase".getBytes());
        clientKey = key.getPublicKeyBlob();
        ssh = SshServer.setUpDefaultServer();
        ssh.setHost("127.0.0.1");
        ssh.setPort(0);
        ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        ssh.setPasswordAuthenticator((user, password, session) -> "tunnel".equals(user) && "pw".equals(password));
        ssh.setPublickeyAuthenticator((user, publicKey, session) -> "tunnel".equals(user)
                && java.util.Arrays.equals(clientKey, blob(publicKey)));
        ssh.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        ssh.start();
        hostKeyFingerprint = KeyUtils.getFingerPrint(ssh.getKeyPairProvider().loadKeys(null).iterator().next().getPublic());
    }

    static byte[] blob(PublicKey key) {
        ByteArrayBuffer b = new ByteArrayBuffer();
        b.putRawPublicKey(key);
        return b.getCompactData();
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null)
            server.stop();
        if (ssh != null)
            ssh.stop(true);
    }

    static void assertQuery(String url) throws SQLException {
        try (Connection c = DriverManager.getConnection(url);
             ResultSet rs = c.createStatement().executeQuery("select 40 + 2")) {
            assertTrue(rs.next());
            assertEquals(42, rs.getInt(1));
        }
    }

    String sshUrl(String more) {
        return "jdbc:sparksql:Server=127.0.0.1;Port=" + server.getPort() + ";UseSSH=true;SSHServer=127.0.0.1;SSHPort="
                + ssh.getPort() + ";SSHUser=tunnel;" + more;
    }

    @Test
    void queryThroughTheSshTunnel() throws Exception {
        assertQuery(sshUrl("SSHAuthMode=Public_Key;SSHClientCert=" + dir.resolve("id_ecdsa") + ";SSHClientCertPassword=phrase;SSHServerFingerPrint="
                + hostKeyFingerprint));
        assertQuery(sshUrl("SSHAuthMode=Password;SSHPassword=pw"));
    }

    @Test
    void wrongSshPasswordOrFingerprintIsRefused() {
        SQLException e = assertThrows(SQLException.class, () -> assertQuery(sshUrl("SSHAuthMode=Password;SSHPassword=bad")));
        assertTrue(e.getMessage().contains("SSH authentication as tunnel at 127.0.0.1:" + ssh.getPort() + " failed"), e.getMessage());
        e = assertThrows(SQLException.class, () -> assertQuery(sshUrl("SSHPassword=pw;SSHServerFingerPrint=SHA256:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA")));
        assertTrue(e.getMessage().contains("presented host key fingerprint " + hostKeyFingerprint + ", which does not match SSHServerFingerPrint"), e.getMessage());
    }
}
