/*
 * A packet payload being built: little-endian integers, length-encoded integers and strings,
 * null-terminated strings. packet(seq) gives the payload behind its 4-byte header.
 */
package RalbeVio;

import java.nio.charset.Charset;

final class PacketBuffer {
	private byte[] data = new byte[256];
	private int length;

	public void reset() {
		length = 0;
	}

	private void ensure(int more) {
		if (length + more > data.length) {
			byte[] grown = new byte[Math.max(data.length * 2, length + more)];
			System.arraycopy(data, 0, grown, 0, length);
			data = grown;
		}
	}

	PacketBuffer intN(long value, int bytes) {
		ensure(bytes);
		for (int i = 0; i < bytes; i++) {
			data[length++] = (byte) (value >>> (8 * i));
		}
		return this;
	}

	PacketBuffer int1(int value) {
		return intN(value, 1);
	}

	PacketBuffer int2(int value) {
		return intN(value, 2);
	}

	PacketBuffer int4(long value) {
		return intN(value, 4);
	}

	PacketBuffer bytes(byte[] b) {
		ensure(b.length);
		System.arraycopy(b, 0, data, length, b.length);
		length += b.length;
		return this;
	}

	PacketBuffer lenenc(long value) {
		if (value < 251) {
			return int1((int) value);
		}
		if (value < 0x10000) {
			return int1(0xFC).int2((int) value);
		}
		if (value < 0x1000000) {
			return int1(0xFD).intN(value, 3);
		}
		return int1(0xFE).intN(value, 8);
	}

	PacketBuffer lenencString(String s, Charset charset) {
		byte[] b = (s == null ? "" : s).getBytes(charset);
		return lenenc(b.length).bytes(b);
	}

	PacketBuffer nulString(String s, Charset charset) {
		return bytes(s.getBytes(charset)).int1(0);
	}

	byte[] payload() {
		byte[] b = new byte[length];
		System.arraycopy(data, 0, b, 0, length);
		return b;
	}

	/** The payload behind a header with its length and the sequence id. */
	byte[] packet(int seq) {
		byte[] p = new byte[length + 4];
		p[0] = (byte) length;
		p[1] = (byte) (length >>> 8);
		p[2] = (byte) (length >>> 16);
		p[3] = (byte) seq;
		System.arraycopy(data, 0, p, 4, length);
		return p;
	}
}
