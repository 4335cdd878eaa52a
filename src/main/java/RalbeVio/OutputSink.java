package RalbeVio;

import java.io.IOException;

// Where encoded bytes and text go.
interface OutputSink {
	void write(byte[] buffer, int offset, int length) throws IOException;

	void setAutoFlush(boolean autoFlush);

	void flush() throws IOException;

	void close() throws IOException;
}
