package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

// Raw LZMA (xz for Java) with an end marker; the 5-byte properties are left in the coder info.
class LzmaEncoder extends StreamCoder {
	LzmaEncoder() {
		super(CoderInfo.LZMA);
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		LZMA2Options options = new LZMA2Options();
		LZMAOutputStream lzma = new LZMAOutputStream(out, options, true);
		in.transferTo(lzma);
		lzma.finish();
		int dictSize = options.getDictSize();
		getCoderInfo().properties = new byte[] { (byte) lzma.getProps(), (byte) dictSize, (byte) (dictSize >>> 8),
				(byte) (dictSize >>> 16), (byte) (dictSize >>> 24) };
	}
}
