package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.tukaani.xz.LZMA2InputStream;

// Raw LZMA2 (xz for Java) with the dictionary size coded in the one-byte property.
class Lzma2Decoder extends StreamCoder {
	private byte property = 22;

	Lzma2Decoder() {
		super(CoderInfo.LZMA2);
	}

	static int dictSize(byte property) {
		return property >= 40 ? -1 : (2 | (property & 1)) << (property / 2 + 11);
	}

	@Override
	public void setProperties(byte[] p) {
		if (p != null && p.length > 0) {
			property = p[0];
		}
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		new LZMA2InputStream(in, dictSize(property)).transferTo(out);
	}
}
