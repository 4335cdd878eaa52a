package RalbeVio;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;

/*
 * SubjectPublicKeyInfo: the key's algorithm and its key bits. For an EC key on a named curve,
 * curveName holds the curve's name (names and OIDs from BouncyCastle's curve table) and keyData
 * the encoded point; encode() builds the structure from those two.
 */
class PublicKeyInfo extends AsnElement {
	static final String EC_PUBLIC_KEY = "1.2.840.10045.2.1";
	AlgorithmIdentifier algorithm = new AlgorithmIdentifier();
	String curveName;
	byte[] keyData = Constants.EMPTY_BYTES;

	PublicKeyInfo() {
		super(0x30);
	}

	@Override
	protected int parse(byte[] buffer, int pos) {
		int end = super.parse(buffer, pos);
		InputHandle in = new InputHandle(content);
		algorithm = new AlgorithmIdentifier();
		algorithm.decode(in);
		byte[] bits = in.readBytes();
		keyData = java.util.Arrays.copyOfRange(bits, 1, bits.length);
		curveName = null;
		if (EC_PUBLIC_KEY.equals(algorithm.algorithmOid) && algorithm.parameters != null && algorithm.parameters.length > 0) {
			curveName = ECNamedCurveTable.getName(new ASN1ObjectIdentifier(new InputHandle(algorithm.parameters).readOid()));
		}
		return end;
	}

	byte[] encode() {
		if (curveName != null) {
			ASN1ObjectIdentifier curve = ECNamedCurveTable.getOID(curveName);
			if (curve == null) {
				throw new ServiceException(446, "Unknown curve: " + curveName);
			}
			OutputHandle parameters = new OutputHandle();
			parameters.writeOid(curve.getId());
			algorithm = new AlgorithmIdentifier();
			algorithm.algorithmOid = EC_PUBLIC_KEY;
			algorithm.parameters = parameters.toByteArray();
		}
		OutputHandle out = new OutputHandle();
		out.beginSequence();
		algorithm.encode(out);
		byte[] bits = new byte[keyData.length + 1];
		System.arraycopy(keyData, 0, bits, 1, keyData.length);
		out.writeBytes(3, bits);
		out.endSequence();
		return out.toByteArray();
	}

	@Override
	void encode(DerBuffer out) {
		out.write(encode());
	}
}
