package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * 7z AES-256-CBC (javax.crypto). The key is SHA-256 over 2^cycles rounds of salt, the UTF-16LE
 * password and a 64-bit round counter. Properties: byte 0 holds the cycle power and the salt/IV
 * flags, byte 1 the extra salt and IV sizes, then salt and IV. Data is zero-padded to whole blocks;
 * the decoder cuts the output to the expected size when one is set. The password is the folder's (FolderEncoder.setPassword).
 */
class AesCoder extends StreamCoder {
	private final boolean encode;
	private byte[] properties;

	AesCoder(boolean encode) {
		super(CoderInfo.AES);
		this.encode = encode;
	}

	// The folder's password, carried by the pipe on either side of this coder; none when empty.
	private String password() {
		for (Object stream : new Object[] { getInStream(0), getOutStream(0) }) {
			if (stream instanceof PipeStream && !((PipeStream) stream).password.isEmpty()) {
				return ((PipeStream) stream).password;
			}
		}
		return null;
	}

	@Override
	public void setProperties(byte[] p) {
		properties = p;
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		String password = password();
		if (password == null) {
			throw new CoreException(105, "The password is missing.");
		}
		int power = 19;
		byte[] salt = new byte[0];
		byte[] iv = new byte[16];
		if (encode) {
			System.arraycopy(RandomBytes.generate(16), 0, iv, 0, 16);
			properties = new byte[18];
			properties[0] = (byte) (0x40 | power);
			properties[1] = 0x0f;
			System.arraycopy(iv, 0, properties, 2, 16);
			getCoderInfo().properties = properties;
		} else if (properties != null && properties.length > 0) {
			power = properties[0] & 0x3f;
			if ((properties[0] & 0xc0) != 0) {
				int saltSize = ((properties[0] >> 7) & 1) + ((properties[1] & 0xff) >> 4);
				int ivSize = ((properties[0] >> 6) & 1) + (properties[1] & 0x0f);
				salt = Arrays.copyOfRange(properties, 2, 2 + saltSize);
				System.arraycopy(properties, 2 + saltSize, iv, 0, ivSize);
			}
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(deriveKey(password, salt, power), "AES"),
					new IvParameterSpec(iv));
			byte[] data = in.readAllBytes();
			byte[] result = cipher.doFinal(encode ? Arrays.copyOf(data, (data.length + 15) / 16 * 16) : data);
			long expected = getOutStream(0).getExpectedSize();
			out.write(result, 0, !encode && expected > 0 && expected < result.length ? (int) expected : result.length);
		} catch (GeneralSecurityException e) {
			throw new CoreException(e);
		}
	}

	private static byte[] deriveKey(String password, byte[] salt, int power) throws GeneralSecurityException {
		byte[] secret = password.getBytes(StandardCharsets.UTF_16LE);
		if (power == 0x3f) {
			ByteArrayOutputStream key = new ByteArrayOutputStream();
			key.writeBytes(salt);
			key.writeBytes(secret);
			return Arrays.copyOf(key.toByteArray(), 32);
		}
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		byte[] counter = new byte[8];
		for (long round = 0; round < 1L << power; round++) {
			sha.update(salt);
			sha.update(secret);
			sha.update(counter);
			for (int i = 0; i < 8 && ++counter[i] == 0; i++) {
			}
		}
		return sha.digest();
	}
}
