package RalbeVio;

import java.io.IOException;
import java.io.OutputStream;

// A coder output over an OutputStream, counting what passes.
class ByteSink implements CoderOutput {
	private final OutputStream target;
	private long expectedSize;
	private long processedSize;

	ByteSink(OutputStream target) {
		this.target = target;
	}

	@Override
	public void write(byte[] buffer, int offset, int length) {
		try {
			target.write(buffer, offset, length);
		} catch (IOException e) {
			throw new CoreException(e);
		}
		processedSize += length;
	}

	@Override
	public long getExpectedSize() {
		return expectedSize;
	}

	@Override
	public long getProcessedSize() {
		return processedSize;
	}

	@Override
	public void setSize(long size) {
		expectedSize = size;
	}
}
