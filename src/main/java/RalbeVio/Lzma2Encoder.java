package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2Options;

// Raw LZMA2 (xz for Java); the one-byte dictionary-size property is left in the coder info.
class Lzma2Encoder extends StreamCoder {
	Lzma2Encoder() {
		super(CoderInfo.LZMA2);
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		LZMA2Options options = new LZMA2Options();
		FinishableOutputStream lzma2 = options.getOutputStream(new FinishableWrapperOutputStream(out));
		in.transferTo(lzma2);
		lzma2.finish();
		int code = 0;
		while (Lzma2Decoder.dictSize((byte) code) < options.getDictSize()) {
			code++;
		}
		getCoderInfo().properties = new byte[] { (byte) code };
	}
}
