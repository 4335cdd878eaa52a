package RalbeVio;

import org.apache.kerby.kerberos.kerb.KrbException;
import org.apache.kerby.kerberos.kerb.crypto.CheckSumHandler;
import org.apache.kerby.kerberos.kerb.crypto.EncTypeHandler;
import org.apache.kerby.kerberos.kerb.crypto.EncryptionHandler;

// The Kerberos session key of a GSS context with its encryption type (RFC 3961 profiles from Apache Kerby).
class CryptoState {
	final int etype;
	final byte[] key;
	private final EncTypeHandler handler;

	CryptoState(int etype, byte[] key) {
		this.etype = etype;
		this.key = key;
		try {
			handler = EncryptionHandler.getEncHandler(etype);
		} catch (KrbException e) {
			throw new ServiceException(e);
		}
		if (handler == null) {
			throw new ServiceException(0, "Unsupported encryption type " + etype + ".");
		}
	}

	byte[] encrypt(byte[] data, int usage) throws KrbException {
		return handler.encrypt(data, key, usage);
	}

	byte[] decrypt(byte[] data, int usage) throws KrbException {
		return handler.decrypt(data, key, usage);
	}

	// The keyed checksum of the encryption type.
	byte[] checksum(byte[] data, int usage) throws KrbException {
		return CheckSumHandler.getCheckSumHandler(handler.checksumType()).checksumWithKey(data, key, usage);
	}
}
