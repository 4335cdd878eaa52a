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

import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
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
    static SparkThriftServer server, binaryKerberos, httpKerberos;
    static SshServer ssh;
    static SimpleKdcServer kdc;
    static int kdcPort;
    static String hostKeyFingerprint;
    static byte[] clientKey;

    @BeforeAll
    static void start() throws Exception {
        org.apache.spark.sql.SparkSession spark = SparkThriftServer.localSpark();
        server = new SparkThriftServer(spark, null, null).start(0, "NONE");

        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            kdcPort = s.getLocalPort();
        }
        kdc = new SimpleKdcServer();
        kdc.setWorkDir(dir.toFile());
        kdc.setKdcHost("127.0.0.1");
        kdc.setKdcRealm("EXAMPLE.COM");
        kdc.setKdcTcpPort(kdcPort);
        kdc.setAllowUdp(true);
        kdc.setKdcUdpPort(kdcPort);
        kdc.init();
        kdc.start();
        kdc.createAndExportPrincipals(dir.resolve("alice.keytab").toFile(), "alice@EXAMPLE.COM");
        String services = dir.resolve("service.keytab").toString();
        kdc.createAndExportPrincipals(new java.io.File(services), "hive/localhost@EXAMPLE.COM", "HTTP/localhost@EXAMPLE.COM");
        binaryKerberos = new SparkThriftServer(spark, null, null).kerberos(services).start(0, "KERBEROS");
        httpKerberos = new SparkThriftServer(spark, null, null).http("cliservice").kerberos(services).start(0, "KERBEROS");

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
        for (SparkThriftServer s : new SparkThriftServer[] { server, binaryKerberos, httpKerberos })
            if (s != null)
                s.stop();
        if (kdc != null)
            kdc.stop();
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

    String kerberosUrl(SparkThriftServer s, String user) {
        return "jdbc:sparksql:Server=127.0.0.1;Port=" + s.getPort() + ";AuthScheme=Kerberos;KerberosKDC=127.0.0.1:" + kdcPort
                + ";KerberosRealm=EXAMPLE.COM;KerberosSPN=localhost;KerberosUser=" + user + ";KerberosKeytabFile=" + dir.resolve("alice.keytab");
    }

    @Test
    void kerberosOnEachTransport() throws Exception {
        assertQuery(kerberosUrl(binaryKerberos, "alice@EXAMPLE.COM") + ";SaslQop=auth-conf");
        assertQuery(kerberosUrl(httpKerberos, "alice@EXAMPLE.COM") + ";TransportMode=HTTP");
    }

    @Test
    void badKerberosPrincipalIsRefused() {
        SQLException e = assertThrows(SQLException.class, () -> assertQuery(kerberosUrl(binaryKerberos, "mallory@EXAMPLE.COM")));
        assertTrue(e.getMessage().contains("Kerberos login failed for mallory@EXAMPLE.COM"), e.getMessage());
    }
}
