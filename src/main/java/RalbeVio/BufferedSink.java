package RalbeVio;

import java.io.IOException;
import java.io.OutputStream;

// An OutputSink that buffers writes to a stream (in a given buffer, or a new 8 KiB one); with
// auto-flush every write is passed on at once.
class BufferedSink implements OutputSink {
	private final OutputStream target;
	private final byte[] buffer;
	private int count;
	private boolean autoFlush;

	BufferedSink(OutputStream target, byte[] buffer) {
		this.target = target;
		this.buffer = buffer != null && buffer.length > 0 ? buffer : new byte[8192];
	}

	@Override
	public void write(byte[] data, int offset, int length) throws IOException {
		if (count + length > buffer.length) {
			flushBuffer();
		}
		if (length > buffer.length) {
			target.write(data, offset, length);
		} else {
			System.arraycopy(data, offset, buffer, count, length);
			count += length;
		}
		if (autoFlush) {
			flush();
		}
	}

	private void flushBuffer() throws IOException {
		target.write(buffer, 0, count);
		count = 0;
	}

	@Override
	public void setAutoFlush(boolean autoFlush) {
		this.autoFlush = autoFlush;
	}

	@Override
	public void flush() throws IOException {
		flushBuffer();
		target.flush();
	}

	@Override
	public void close() throws IOException {
		flush();
		target.close();
	}
}
