package RalbeVio;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

// Key numbers of one algorithm (keyType) and the java.security keys made from them.
abstract class KeyParams {
	int keyType;
	PublicKey publicKey;
	PrivateKey privateKey;

	// The factory of the named provider, or of the default providers when none is named.
	protected KeyFactory getKeyFactory(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		return provider == null || provider.isEmpty() ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
	}

	public abstract int getKeySize();
}
