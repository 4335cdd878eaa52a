package RalbeVio;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

/*
 * Kerberos GSS wrap tokens of RFC 4121 (TOK_ID 05 04): a 16-byte header (flags, filler, EC, RRC,
 * 64-bit sequence number), then either the encrypted data followed by an encrypted copy of the
 * header (sealed), or the data followed by a checksum over data and header (signed). Wrap tokens
 * use the seal key usage either way: 22 for tokens from the acceptor, 24 from the initiator.
 */
class NewTokenCodec {
	private static final int SENT_BY_ACCEPTOR = 1;
	private static final int SEALED = 2;
	private final int tokenId;
	private final byte[] input;
	private final GssContext context;
	private final TokenState state;

	NewTokenCodec(int tokenId, byte[] data, int offset, int length, GssContext context, TokenState state) {
		this.tokenId = tokenId;
		this.input = Arrays.copyOfRange(data, offset, offset + length);
		this.context = context;
		this.state = state;
	}

	NewTokenCodec(byte[] token, GssContext context, TokenState state) {
		this(0x504, token, 0, token.length, context, state);
	}

	private static byte[] header(int tokenId, int flags, int ec, int rrc, long seq) {
		return ByteBuffer.allocate(16).putShort((short) tokenId).put((byte) flags).put((byte) 0xff).putShort((short) ec)
				.putShort((short) rrc).putLong(seq).array();
	}

	private static byte[] join(byte[]... parts) {
		ByteBuffer out = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
		for (byte[] part : parts) {
			out.put(part);
		}
		return out.array();
	}

	byte[] wrap() throws Exception {
		CryptoState crypto = context.getCryptoState();
		int flags = (state.acceptor ? SENT_BY_ACCEPTOR : 0) | (state.confidential ? SEALED : 0);
		long seq = context.nextSeqNum() & 0xffffffffL;
		if (state.confidential) {
			byte[] sealed = crypto.encrypt(join(input, header(tokenId, flags, 0, 0, seq)), state.acceptor ? 22 : 24);
			return join(header(tokenId, flags, 0, 0, seq), sealed);
		}
		byte[] checksum = crypto.checksum(join(input, header(tokenId, flags, 0, 0, seq)), state.acceptor ? 22 : 24);
		return join(header(tokenId, flags, checksum.length, 0, seq), input, checksum);
	}

	byte[] unwrap() throws Exception {
		if (input.length < 16 || (input[0] & 0xff) << 8 != 0x500 || input[1] != 4 || (input[3] & 0xff) != 0xff) {
			throw new ServiceException(0, "Not a " + GssContext.describeTokenType(0x504) + ".");
		}
		ByteBuffer head = ByteBuffer.wrap(input);
		int flags = input[2] & 0xff;
		int ec = head.getShort(4) & 0xffff;
		int rrc = head.getShort(6) & 0xffff;
		long seq = head.getLong(8);
		boolean fromAcceptor = (flags & SENT_BY_ACCEPTOR) != 0;
		if (fromAcceptor == state.acceptor) {
			throw new ServiceException(0, "The token was sent by the wrong peer.");
		}
		// Undo the right rotation of the token body by RRC bytes.
		byte[] body = Arrays.copyOfRange(input, 16, input.length);
		if (body.length > 0 && rrc % body.length != 0) {
			int shift = rrc % body.length;
			body = join(Arrays.copyOfRange(body, shift, body.length), Arrays.copyOfRange(body, 0, shift));
		}
		CryptoState crypto = context.getCryptoState();
		if ((flags & SEALED) != 0) {
			byte[] plain = crypto.decrypt(body, fromAcceptor ? 22 : 24);
			int dataLength = plain.length - ec - 16;
			byte[] copy = Arrays.copyOfRange(plain, plain.length - 16, plain.length);
			if (dataLength < 0 || !MessageDigest.isEqual(copy, header(0x504, flags, ec, 0, seq))) {
				throw new ServiceException(0, "The sealed token header does not match.");
			}
			return Arrays.copyOf(plain, dataLength);
		}
		if (ec > body.length) {
			throw new ServiceException(0, "The token is too short.");
		}
		byte[] data = Arrays.copyOf(body, body.length - ec);
		byte[] expected = crypto.checksum(join(data, header(0x504, flags, 0, 0, seq)), fromAcceptor ? 22 : 24);
		if (!MessageDigest.isEqual(expected, Arrays.copyOfRange(body, body.length - ec, body.length))) {
			throw new ServiceException(0, "The token checksum does not match.");
		}
		return data;
	}
}
