package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * AES-GCM (NIST SP 800-38D) over javax.crypto. Data is transformed as it arrives with the GCM counter
 * stream (AES-CTR from inc32(J0), 96-bit IVs); doFinal computes the tag of the whole message with the
 * JDK's AES/GCM and, when decrypting, checks it against the tag set before. The initial counter,
 * inline-IV flag and IV length are kept as given; the JDK engine runs the standard counter.
 */
class GcmEngine {
	private byte[] key;
	private byte[] iv;
	private byte[] aad;
	private byte[] tag;
	private int tagLength;
	private long initialCounter;
	private boolean encrypting;
	private boolean ivInline;
	private int ivLength;
	private Cipher counter;
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	void init(byte[] key, byte[] iv, byte[] aad, byte[] tag, int tagLength, long initialCounter, boolean encrypting) throws ProtocolException {
		this.tag = tag;
		this.initialCounter = initialCounter;
		this.encrypting = encrypting;
		reinitialize(key, iv, aad, tagLength);
	}

	void reinitialize(byte[] key, byte[] iv, byte[] aad, int tagLength) throws ProtocolException {
		if (iv == null || iv.length != 12) {
			throw new ProtocolException("GCM needs a 96-bit IV.");
		}
		this.key = key.clone();
		this.iv = iv.clone();
		this.aad = aad;
		this.tagLength = tagLength;
		byte[] j1 = Arrays.copyOf(iv, 16);
		j1[15] = 2;
		try {
			counter = Cipher.getInstance("AES/CTR/NoPadding");
			counter.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(this.key, "AES"), new IvParameterSpec(j1));
		} catch (Exception e) {
			throw new ProtocolException("Cannot set up AES-GCM: " + e.getMessage());
		}
		seen.reset();
	}

	void setIvInline(boolean ivInline) {
		this.ivInline = ivInline;
	}

	void setIvLength(int ivLength) {
		this.ivLength = ivLength;
	}

	byte[] encrypt(byte[] data) {
		seen.writeBytes(data);
		return update(data);
	}

	byte[] decrypt(byte[] data) {
		byte[] out = update(data);
		seen.writeBytes(out);
		return out;
	}

	// Cipher.update gives null for no output (an empty piece): the piece is then empty.
	private byte[] update(byte[] data) {
		byte[] out = counter.update(data);
		return out == null ? new byte[0] : out;
	}

	// Transforms the last piece and computes the tag over the whole message (seen holds its plaintext).
	byte[] doFinal(byte[] input, int offset, int length) throws Exception {
		byte[] piece = Arrays.copyOfRange(input, offset, offset + length);
		byte[] last = encrypting ? encrypt(piece) : decrypt(piece);
		Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
		gcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(tagLength * 8, iv));
		if (aad != null) {
			gcm.updateAAD(aad);
		}
		byte[] sealed = gcm.doFinal(seen.toByteArray());
		byte[] computed = Arrays.copyOfRange(sealed, sealed.length - tagLength, sealed.length);
		if (!encrypting && (tag == null || !MessageDigest.isEqual(computed, tag))) {
			throw new AEADBadTagException("Tag mismatch.");
		}
		tag = computed;
		return last;
	}

	byte[] getTag() {
		return tag;
	}

	void setTag(byte[] tag) {
		this.tag = tag;
	}
}
