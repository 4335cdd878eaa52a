package RalbeVio;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

final class DigestUtil {
	private DigestUtil() {
	}

	// The digest as lower-case hex; "SHA1" and "SHA256" name SHA-1 and SHA-256.
	static String hexDigest(String algorithm, byte[] data) {
		try {
			String name = algorithm.toUpperCase().matches("SHA\\d+") ? "SHA-" + algorithm.substring(3) : algorithm;
			return HexFormat.of().formatHex(MessageDigest.getInstance(name).digest(data));
		} catch (NoSuchAlgorithmException e) {
			throw new ServiceException(e);
		}
	}
}
