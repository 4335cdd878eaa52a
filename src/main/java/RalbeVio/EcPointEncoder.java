package RalbeVio;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;

// Encodes an EC point (SEC 1): 04 x y, or 02/03 x when compressed; coordinates are field-size wide.
class EcPointEncoder {
	byte[] x = Constants.EMPTY_BYTES;
	byte[] y = Constants.EMPTY_BYTES;
	private String curveName;

	void setCurveName(String curveName) {
		this.curveName = curveName;
	}

	// In bytes.
	int getFieldSize() {
		X9ECParameters curve = ECNamedCurveTable.getByName(curveName);
		if (curve == null) {
			throw new ServiceException(446, "Unknown curve: " + curveName);
		}
		return (curve.getCurve().getFieldSize() + 7) / 8;
	}

	// Left-pads with zeros or drops leading bytes to make the value exactly length bytes.
	static byte[] padToLength(byte[] value, int length) {
		byte[] out = new byte[length];
		int n = Math.min(value.length, length);
		System.arraycopy(value, value.length - n, out, length - n, n);
		return out;
	}

	byte[] encode(boolean compressed) {
		byte[] out = new byte[1 + x.length + (compressed ? 0 : y.length)];
		out[0] = (byte) (compressed ? 2 + (y[y.length - 1] & 1) : 4);
		System.arraycopy(x, 0, out, 1, x.length);
		if (!compressed) {
			System.arraycopy(y, 0, out, 1 + x.length, y.length);
		}
		return out;
	}
}
