package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/*
 * Kerberos GSS wrap tokens of RFC 1964 (TOK_ID 02 01) in the RC4-HMAC profile of RFC 4757 (etype
 * 23), inside the GSS framing (0x60, the Kerberos mechanism OID): header, encrypted sequence number,
 * an 8-byte HMAC-MD5 checksum, then the confounder and the data with its one padding byte, both RC4
 * encrypted when sealed. The DES-based profiles of the old format are refused.
 */
class OldTokenCodec {
	private static final byte[] KRB5_OID = { 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x12, 0x01, 0x02, 0x02 };
	private final int tokenId;
	private final byte[] input;
	private final GssContext context;
	private final TokenState state;

	OldTokenCodec(int tokenId, byte[] data, int offset, int length, GssContext context, TokenState state) {
		this.tokenId = tokenId;
		this.input = Arrays.copyOfRange(data, offset, offset + length);
		this.context = context;
		this.state = state;
	}

	OldTokenCodec(byte[] token, GssContext context, TokenState state) {
		this(0x201, token, 0, token.length, context, state);
	}

	private byte[] key() {
		if (context.getEType() != 23) {
			throw new ServiceException(0, "Encryption type " + context.getEType() + " is not supported for "
					+ GssContext.describeTokenType(0x201) + "s.");
		}
		return context.getSubKey();
	}

	private static byte[] hmac(byte[] key, byte[]... parts) throws Exception {
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(key, "HmacMD5"));
		for (byte[] part : parts) {
			mac.update(part);
		}
		return mac.doFinal();
	}

	private static byte[] rc4(byte[] key, byte[] data) throws Exception {
		Cipher rc4 = Cipher.getInstance("ARCFOUR");
		rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
		return rc4.doFinal(data);
	}

	// The first 8 bytes of HMAC(Ksign, MD5(usage 13 | header | confounder | data)).
	private static byte[] checksum(byte[] key, byte[] header, byte[] confounder, byte[] data) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(new byte[] { 13, 0, 0, 0 });
		md5.update(header);
		md5.update(confounder);
		md5.update(data);
		byte[] sign = hmac(key, "signaturekey\0".getBytes(StandardCharsets.US_ASCII));
		return Arrays.copyOf(hmac(sign, md5.digest()), 8);
	}

	private static byte[] dataKey(byte[] key, byte[] seq) throws Exception {
		byte[] local = key.clone();
		for (int i = 0; i < local.length; i++) {
			local[i] ^= (byte) 0xf0;
		}
		return hmac(hmac(local, new byte[4]), seq);
	}

	byte[] wrap() throws Exception {
		byte[] key = key();
		boolean sealed = state.confidential;
		byte[] header = { 0x02, 0x01, 0x11, 0x00, (byte) (sealed ? 0x10 : 0xff), (byte) (sealed ? 0x00 : 0xff), (byte) 0xff, (byte) 0xff };
		byte[] seq = ByteBuffer.allocate(4).putInt(context.nextSeqNum()).array();
		byte[] confounder = RandomBytes.generate(8);
		byte[] data = Arrays.copyOf(input, input.length + 1);
		data[input.length] = 1;
		byte[] cksum = checksum(key, header, confounder, data);
		byte[] plainSeq = Arrays.copyOf(seq, 8);
		Arrays.fill(plainSeq, 4, 8, (byte) (state.acceptor ? 0xff : 0));
		byte[] sndSeq = rc4(hmac(hmac(key, new byte[4]), cksum), plainSeq);
		byte[] body = sealed ? rc4(dataKey(key, seq), ByteBuffer.allocate(8 + data.length).put(confounder).put(data).array())
				: ByteBuffer.allocate(8 + data.length).put(confounder).put(data).array();
		ByteArrayOutputStream inner = new ByteArrayOutputStream();
		inner.writeBytes(KRB5_OID);
		inner.writeBytes(header);
		inner.writeBytes(sndSeq);
		inner.writeBytes(cksum);
		inner.writeBytes(body);
		return DerBuffer.tlv(0x60, inner.toByteArray());
	}

	byte[] unwrap() throws Exception {
		byte[] key = key();
		int[] h = DerBuffer.header(input, 0);
		if (h == null || h[0] != 0x60 || h[2] + h[1] != input.length) {
			throw new ServiceException(0, "Not a GSS token.");
		}
		byte[] token = Arrays.copyOfRange(input, h[2], input.length);
		if (token.length < KRB5_OID.length + 32 + 1 || !Arrays.equals(KRB5_OID, Arrays.copyOf(token, KRB5_OID.length))
				|| token[KRB5_OID.length] != 0x02 || token[KRB5_OID.length + 1] != 0x01) {
			throw new ServiceException(0, "Not a " + GssContext.describeTokenType(0x201) + ".");
		}
		int at = KRB5_OID.length;
		byte[] header = Arrays.copyOfRange(token, at, at + 8);
		byte[] cksum = Arrays.copyOfRange(token, at + 16, at + 24);
		byte[] plainSeq = rc4(hmac(hmac(key, new byte[4]), cksum), Arrays.copyOfRange(token, at + 8, at + 16));
		if ((plainSeq[4] == 0) != state.acceptor) {
			throw new ServiceException(0, "The token was sent by the wrong peer.");
		}
		byte[] body = Arrays.copyOfRange(token, at + 24, token.length);
		if ((header[4] & 0xff) == 0x10) {
			body = rc4(dataKey(key, Arrays.copyOf(plainSeq, 4)), body);
		}
		byte[] confounder = Arrays.copyOf(body, 8);
		byte[] data = Arrays.copyOfRange(body, 8, body.length);
		if (!MessageDigest.isEqual(cksum, checksum(key, header, confounder, data))) {
			throw new ServiceException(0, "The token checksum does not match.");
		}
		int pad = data[data.length - 1] & 0xff;
		return Arrays.copyOf(data, data.length - Math.max(1, Math.min(pad, 8)));
	}
}
