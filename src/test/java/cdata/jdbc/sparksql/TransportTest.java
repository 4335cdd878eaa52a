package cdata.jdbc.sparksql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.HexFormat;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sparkstub.SparkThriftServer;

/** ZooKeeper discovery, the HTTP transport and TLS, through DriverManager against the stand-in. */
class TransportTest {
    @TempDir
    static Path dir;
    static SparkThriftServer binary, http, binaryTls, httpTls;
    static ServerCnxnFactory zookeeper;
    static String serverPem;
    static Certificate serverCert, clientCert;

    static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
    }

    static KeyStore keyPair(String name, String dname) throws Exception {
        keytool("-genkeypair", "-alias", name, "-keyalg", "EC", "-dname", dname, "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", dir.resolve(name + ".p12").toString(), "-storepass", "changeit");
        return KeyStore.getInstance(dir.resolve(name + ".p12").toFile(), "changeit".toCharArray());
    }

    @BeforeAll
    static void start() throws Exception {
        KeyStore server = keyPair("server", "CN=localhost");
        KeyStore client = keyPair("client", "CN=driver, O=Test");
        clientCert = client.getCertificate("client");
        serverCert = server.getCertificate("server");
        server.setCertificateEntry("trusted-client", clientCert);
        serverPem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(serverCert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
        char[] pass = "changeit".toCharArray();

        org.apache.spark.sql.SparkSession spark = SparkThriftServer.localSpark();
        binary = new SparkThriftServer(spark, null, null).start(0, "NONE");
        http = new SparkThriftServer(spark, "alice", "secret").http("cliservice").start(0, "PLAIN");
        binaryTls = new SparkThriftServer(spark, "alice", "secret").tls(server, pass, true).start(0, "PLAIN");
        httpTls = new SparkThriftServer(spark, null, null).http("spark/sql").tls(server, pass, true).start(0, "NONE");

        File data = dir.resolve("zk").toFile();
        zookeeper = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 10);
        zookeeper.startup(new ZooKeeperServer(data, data, 2000));
    }

    @AfterAll
    static void stop() {
        for (SparkThriftServer s : new SparkThriftServer[] { binary, http, binaryTls, httpTls })
            if (s != null)
                s.stop();
        if (zookeeper != null)
            zookeeper.shutdown();
    }

    static int deadPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    static void assertQuery(String url) throws SQLException {
        try (Connection c = DriverManager.getConnection(url);
             ResultSet rs = c.createStatement().executeQuery("select 40 + 2")) {
            assertTrue(rs.next());
            assertEquals(42, rs.getInt(1));
        }
    }

    // ZooKeeper's loggers take the Logfile and Verbosity of the connection that first loads ZooKeeper, so one test.
    @Test
    void discoveryFindsTheServerAndLogsZooKeeperIntoTheLogfileOrTimesOut() throws Exception {
        try (ZooKeeper zk = new ZooKeeper("127.0.0.1:" + zookeeper.getLocalPort(), 10000, e -> { })) {
            zk.create("/hs2", new byte[0], ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
            // the uri form names a server that does not answer; the data form the stand-in
            zk.create("/hs2/serverUri=127.0.0.1:" + deadPort() + ";version=3.1.3;sequence=0000000000", new byte[0],
                    ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
            zk.create("/hs2/sequence=0000000001", ("hive.server2.thrift.bind.host=127.0.0.1;hive.server2.thrift.port=" + binary.getPort()
                    + ";hive.server2.transport.mode=binary").getBytes(StandardCharsets.UTF_8), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
        }
        Path log = dir.resolve("zk.log");
        assertQuery("jdbc:sparksql:UseZookeeperDiscovery=true;Server=127.0.0.1;Port=" + zookeeper.getLocalPort()
                + ";ZookeeperNamespace=hs2;Logfile=" + log + ";Verbosity=3");
        String text = Files.readString(log);
        assertTrue(text.contains("ZooKeeper Hive Connection String Details: '127.0.0.1:" + binary.getPort() + "'"), text);
        assertTrue(text.contains("INFO: Initiating client connection, connectString=127.0.0.1:" + zookeeper.getLocalPort()), text);

        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                "jdbc:sparksql:UseZookeeperDiscovery=true;Server=127.0.0.1;Port=" + deadPort() + ";ZookeeperNamespace=hs2;ZookeeperTimeout=1;ConnectOnOpen=true"));
        assertTrue(e.getMessage().contains("Timeout: Failed to connect ZooKeeper"), e.getMessage());
    }

    @Test
    void httpTransportWithBasicAuthorization() throws Exception {
        String url = "jdbc:sparksql:Server=127.0.0.1;Port=" + http.getPort() + ";TransportMode=HTTP;AuthScheme=Plain;User=alice;Password=";
        assertQuery(url + "secret");
        SQLException e = assertThrows(SQLException.class, () -> assertQuery(url + "wrong"));
        assertTrue(e.getMessage().contains("401"), e.getMessage());
    }

    @Test
    void tlsOnEachTransport() throws Exception {
        Files.writeString(dir.resolve("server.pem"), serverPem);
        // binary: the server's certificate as PEM text, and a client certificate the server asks for
        String withClientCert = ";SSLClientCert=" + dir.resolve("client.p12") + ";SSLClientCertType=PFXFILE"
                + ";SSLClientCertPassword=changeit;SSLClientCertSubject='CN=driver'";
        assertQuery("jdbc:sparksql:Server=127.0.0.1;Port=" + binaryTls.getPort() + ";AuthScheme=Plain;User=alice;Password=secret;UseSSL=true"
                + ";SSLServerCert='" + serverPem + "'" + withClientCert);
        // HTTP: the certificate as a file, on another path; the server asks for the client's too
        String https = "jdbc:sparksql:Server=127.0.0.1;Port=" + httpTls.getPort() + ";TransportMode=HTTP;HTTPPath=spark/sql;UseSSL=true;SSLServerCert=";
        assertQuery(https + dir.resolve("server.pem") + withClientCert);
        assertThrows(SQLException.class, () -> assertQuery(https + dir.resolve("server.pem")));
        // and its SHA-1 thumbprint, TLS 1.3 only
        assertQuery(https + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(serverCert.getEncoded()))
                + ";SSLEnabledProtocols=12288" + withClientCert);
    }

    @Test
    void untrustedServerCertificateIsRefused() throws Exception {
        String thumbprint = HexFormat.ofDelimiter(":").formatHex(MessageDigest.getInstance("SHA-256").digest(clientCert.getEncoded()));
        SQLException e = assertThrows(SQLException.class, () -> assertQuery("jdbc:sparksql:Server=127.0.0.1;Port=" + httpTls.getPort()
                + ";TransportMode=HTTP;HTTPPath=spark/sql;UseSSL=true;SSLServerCert=" + thumbprint));
        assertTrue(e.getMessage().contains("is not the one SSLServerCert accepts"), e.getMessage());
        // without SSLServerCert the JVM's trusted certificates decide
        assertThrows(SQLException.class, () -> assertQuery("jdbc:sparksql:Server=127.0.0.1;Port=" + binaryTls.getPort()
                + ";AuthScheme=Plain;User=alice;Password=secret;UseSSL=true"));
    }
}
