package RalbeVio;

import java.io.IOException;
import java.util.zip.Deflater;

// Raw deflate (java.util.zip) into an OutputSink.
class Encoder {
	private final OutputSink sink;
	private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
	private final byte[] chunk = new byte[8192];

	Encoder(OutputSink sink) {
		this.sink = sink;
	}

	void setLevel(int level) {
		deflater.setLevel(level);
	}

	void encode(byte[] data, int offset, int length) throws IOException {
		deflater.setInput(data, offset, length);
		while (!deflater.needsInput()) {
			drain(Deflater.NO_FLUSH);
		}
	}

	void encodeByte(int b) throws IOException {
		encode(new byte[] { (byte) b }, 0, 1);
	}

	void flush() throws IOException {
		int n;
		do {
			n = drain(Deflater.SYNC_FLUSH);
		} while (n == chunk.length);
	}

	void finish() throws IOException {
		deflater.finish();
		while (!deflater.finished()) {
			drain(Deflater.NO_FLUSH);
		}
		deflater.end();
	}

	private int drain(int mode) throws IOException {
		int n = deflater.deflate(chunk, 0, chunk.length, mode);
		if (n > 0) {
			sink.write(chunk, 0, n);
		}
		return n;
	}
}
