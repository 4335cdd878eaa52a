package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import org.junit.jupiter.api.Test;

// The SASL GSSAPI security layer of GssContext: the server's wrapped offer is answered with the
// chosen protection, then messages are wrapped for and unwrapped from the acceptor (RFC 4121 tokens
// for AES, RFC 4757 tokens for RC4-HMAC).
class GssContextTest {
	private static byte[] acceptorWrap(int etype, byte[] data, GssContext server, TokenState state) throws Exception {
		return etype == 23 ? new OldTokenCodec(0x201, data, 0, data.length, server, state).wrap()
				: new NewTokenCodec(0x504, data, 0, data.length, server, state).wrap();
	}

	private static byte[] acceptorUnwrap(int etype, byte[] token, GssContext server) throws Exception {
		return etype == 23 ? new OldTokenCodec(token, server, new TokenState(true)).unwrap()
				: new NewTokenCodec(token, server, new TokenState(true)).unwrap();
	}

	@Test
	void negotiatesAndProtectsMessages() throws Exception {
		for (int etype : new int[] { 18, 23 }) {
			byte[] key = new byte[etype == 18 ? 32 : 16];
			new Random(etype).nextBytes(key);
			GssContext client = new GssContext(etype, key, 0, "auth-conf auth-int", 0, null);
			GssContext server = new GssContext(etype, key, 100, null, 0, null);
			byte[] offer = acceptorWrap(etype, new byte[] { 7, 1, 0, 0 }, server, new TokenState(true));
			byte[] answer = client.evaluateChallenge(offer, 0, offer.length);
			assertArrayEquals(new byte[] { 4, 1, 0, 0 }, acceptorUnwrap(etype, answer, server));

			byte[] message = "select 1".getBytes();
			byte[] token = client.wrap(message, 0, message.length);
			assertFalse(new String(token).contains("select"), "sealed");
			assertArrayEquals(message, acceptorUnwrap(etype, token, server));
			TokenState sealed = new TokenState(true);
			sealed.setConfidential(true);
			byte[] reply = acceptorWrap(etype, message, server, sealed);
			assertArrayEquals(message, client.unwrap(reply, 0, reply.length));
			reply[reply.length - 2] ^= 1;
			assertThrows(Exception.class, () -> client.unwrap(reply, 0, reply.length));
		}
		GssContext integrityOnly = new GssContext(18, new byte[32], 0, "auth", 0, null);
		byte[] offer = acceptorWrap(18, new byte[] { 6, 1, 0, 0 }, integrityOnly, new TokenState(true));
		assertThrows(MetaDataException.class, () -> integrityOnly.evaluateChallenge(offer, 0, offer.length));
		assertThrows(MetaDataException.class, () -> GssContext.parseQop("auth, bogus"));
	}
}
