package RalbeVio;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

// Writes UTF-8 text to an OutputSink (standard output when none is given), passing each write on.
public abstract class AbstractTextWriter {
	private final OutputSink sink;

	protected AbstractTextWriter(OutputSink sink) {
		this.sink = sink != null ? sink : new BufferedSink(System.out, null);
		this.sink.setAutoFlush(true);
	}

	public void writeText(String text) {
		byte[] data = String.valueOf(text).getBytes(StandardCharsets.UTF_8);
		try {
			sink.write(data, 0, data.length);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void endLine() {
		writeText("\r\n");
	}
}
