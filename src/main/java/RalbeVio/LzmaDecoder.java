package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.tukaani.xz.LZMAInputStream;

// Raw LZMA (xz for Java) from the 5-byte properties: lc/lp/pb, then the dictionary size.
class LzmaDecoder extends StreamCoder {
	private byte[] properties = { 0x5d, 0, 0, (byte) 0x80, 0 };

	LzmaDecoder() {
		super(CoderInfo.LZMA);
	}

	@Override
	public void setProperties(byte[] p) {
		if (p != null && p.length >= 5) {
			properties = p.clone();
		}
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		int dictSize = (properties[1] & 0xff) | (properties[2] & 0xff) << 8 | (properties[3] & 0xff) << 16
				| (properties[4] & 0xff) << 24;
		new LZMAInputStream(in, -1, properties[0], dictSize).transferTo(out);
	}
}
