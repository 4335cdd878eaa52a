package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.security.jgss.ExtendedGSSContext;
import com.sun.security.jgss.InquireType;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PrivilegedExceptionAction;
import java.util.Map;
import java.util.Random;
import javax.security.auth.Subject;
import javax.security.auth.kerberos.EncryptionKey;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The SASL GSSAPI security layer of GssContext against the JDK's Kerberos GSS acceptor: a context
// is set up through a Kerby KDC on 127.0.0.1, then GssContext answers the acceptor's wrapped offer
// and exchanges sealed messages with it (RFC 4121 tokens, AES).
class GssContextTest {
	private static <T> T as(Subject subject, PrivilegedExceptionAction<T> action) throws Exception {
		return Subject.doAs(subject, action);
	}

	private static Subject login(String principal, File keytab) throws Exception {
		Configuration.setConfiguration(new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
						AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Map.of("useKeyTab", "true", "keyTab", keytab.getPath(),
								"storeKey", "true", "doNotPrompt", "true", "principal", principal)) };
			}
		});
		LoginContext login = new LoginContext("gss");
		login.login();
		return login.getSubject();
	}

	@Test
	void securityLayerWithJdkAcceptor(@TempDir Path dir) throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		SimpleKdcServer kdc = new SimpleKdcServer();
		kdc.setKdcHost("127.0.0.1");
		kdc.setAllowUdp(false);
		kdc.setKdcTcpPort(port);
		kdc.setKdcRealm("TEST.REALM");
		kdc.setWorkDir(dir.toFile());
		kdc.init();
		kdc.createPrincipal("client@TEST.REALM", "client-pw");
		kdc.createPrincipal("sql/localhost@TEST.REALM", "service-pw");
		File keytab = dir.resolve("test.keytab").toFile();
		kdc.exportPrincipals(keytab);
		kdc.start();
		Configuration saved = Configuration.getConfiguration();
		System.setProperty("java.security.krb5.conf", dir.resolve("krb5.conf").toString());
		try {
			Subject client = login("client@TEST.REALM", keytab);
			Subject service = login("sql/localhost@TEST.REALM", keytab);
			GSSManager manager = GSSManager.getInstance();
			Oid krb5 = new Oid("1.2.840.113554.1.2.2");
			GSSContext initiator = as(client, () -> manager.createContext(manager.createName("sql@localhost", GSSName.NT_HOSTBASED_SERVICE),
					krb5, null, GSSContext.DEFAULT_LIFETIME));
			initiator.requestMutualAuth(true);
			GSSContext acceptor = as(service, () -> manager.createContext(
					manager.createCredential(null, GSSCredential.DEFAULT_LIFETIME, krb5, GSSCredential.ACCEPT_ONLY)));
			byte[] token = new byte[0];
			while (!initiator.isEstablished()) {
				byte[] in = token;
				token = as(client, () -> initiator.initSecContext(in, 0, in.length));
				if (token != null && !acceptor.isEstablished()) {
					byte[] sent = token;
					token = as(service, () -> acceptor.acceptSecContext(sent, 0, sent.length));
				}
				token = token == null ? new byte[0] : token;
			}
			EncryptionKey key = (EncryptionKey) ((ExtendedGSSContext) initiator).inquireSecContext(InquireType.KRB5_GET_SESSION_KEY_EX);
			GssContext layer = new GssContext(key.getKeyType(), key.getEncoded(), 0, "auth-conf auth-int", 0, null);

			byte[] offer = acceptor.wrap(new byte[] { 7, 1, 0, 0 }, 0, 4, new MessageProp(0, false));
			byte[] answer = layer.evaluateChallenge(offer, 0, offer.length);
			assertArrayEquals(new byte[] { 4, 1, 0, 0 }, acceptor.unwrap(answer, 0, answer.length, new MessageProp(0, false)));
			byte[] sealed = layer.wrap("select 1".getBytes(), 0, 8);
			MessageProp prop = new MessageProp(0, false);
			assertEquals("select 1", new String(acceptor.unwrap(sealed, 0, sealed.length, prop)));
			assertTrue(prop.getPrivacy());
			byte[] reply = acceptor.wrap("row".getBytes(), 0, 3, new MessageProp(0, true));
			assertEquals("row", new String(layer.unwrap(reply, 0, reply.length)));
			reply[reply.length - 2] ^= 1;
			assertThrows(Exception.class, () -> layer.unwrap(reply, 0, reply.length));
		} finally {
			Configuration.setConfiguration(saved);
			kdc.stop();
		}
	}

	@Test
	void rc4TokensAndQopErrors() throws Exception {
		// RC4-HMAC (RFC 4757) tokens between two contexts with one key, the acceptor side played by the codec.
		byte[] key = new byte[16];
		new Random(23).nextBytes(key);
		GssContext client = new GssContext(23, key, 0, "auth-conf", 0, null);
		GssContext server = new GssContext(23, key, 100, null, 0, null);
		byte[] offer = new OldTokenCodec(0x201, new byte[] { 7, 1, 0, 0 }, 0, 4, server, new TokenState(true)).wrap();
		byte[] answer = client.evaluateChallenge(offer, 0, offer.length);
		assertArrayEquals(new byte[] { 4, 1, 0, 0 }, new OldTokenCodec(answer, server, new TokenState(true)).unwrap());
		byte[] sealed = client.wrap("select 1".getBytes(), 0, 8);
		assertFalse(new String(sealed).contains("select"));
		assertEquals("select 1", new String(new OldTokenCodec(sealed, server, new TokenState(true)).unwrap()));

		GssContext integrityOnly = new GssContext(23, key, 0, "auth", 0, null);
		byte[] confOffer = new OldTokenCodec(0x201, new byte[] { 4, 1, 0, 0 }, 0, 4, server, new TokenState(true)).wrap();
		assertThrows(MetaDataException.class, () -> integrityOnly.evaluateChallenge(confOffer, 0, confOffer.length));
		assertThrows(MetaDataException.class, () -> GssContext.parseQop("auth, bogus"));
	}
}
