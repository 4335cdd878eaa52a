/*
 * Holds an elliptic-curve public point with its parameters and curve name, and builds an encoded
 * key from them. getEncoded sizes both coordinates to the curve's field size, encodes the point
 * through EcPointEncoder, then wraps those bytes with the curve name in a PublicKeyInfo.
 */
package RalbeVio;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Objects;

class EcPublicKeyImpl implements ECPublicKey {

	private String curveName;
	private ECParameterSpec params;
	private ECPoint point;

	public EcPublicKeyImpl(BigInteger x, BigInteger y, ECParameterSpec params, String curveName) {

		this.point = new ECPoint(x, y);
		this.params = params;
		this.curveName = curveName;
	}

	@Override
	public ECPoint getW() {
		return this.point;
	}

	@Override
	public String getAlgorithm() {
		return "ECC";
	}

	@Override
	public String getFormat() {
		return "";
	}

    @Override
    public byte[] getEncoded() {
    	EcPointEncoder encoder = new EcPointEncoder();
    	encoder.setCurveName(this.curveName);
    	// BigInteger.toByteArray gives the minimal two's-complement form, which can be shorter
    	// than the field size or carry an extra leading zero byte, so each coordinate is resized
    	// to a fixed width.
    	encoder.x = EcPointEncoder.padToLength(point.getAffineX().toByteArray(), encoder.getFieldSize());
    	encoder.y = EcPointEncoder.padToLength(point.getAffineY().toByteArray(), encoder.getFieldSize());

    	byte[] publicKeyEncoded = encoder.encode(false);

    	PublicKeyInfo keyInfo = new PublicKeyInfo();

    	keyInfo.curveName = curveName;
    	keyInfo.keyData = publicKeyEncoded;

    	return keyInfo.encode();

    }

    @Override
    public ECParameterSpec getParams() {
    	return this.params;
    }

    @Override
    public boolean equals(Object obj) {
		// Equality uses the two coordinates and the curve name but not params; hashCode hashes the
		// same three values, so equal keys hash alike.
		if (!(obj instanceof EcPublicKeyImpl)) return false;

		EcPublicKeyImpl other = (EcPublicKeyImpl) obj;
		return point.getAffineX().equals(other.point.getAffineX()) &&
			point.getAffineY().equals(other.point.getAffineY()) &&
			curveName.equals(other.curveName);
    }

    @Override
    public int hashCode() {
    	return Objects.hash(point.getAffineX(), point.getAffineY(), curveName);
    }

}
