package RalbeVio;

import java.nio.charset.Charset;

final class TextCodec {
	private TextCodec() {
	}

	static String decode(byte[] bytes, Charset charset) {
		return new String(bytes, charset);
	}
}
