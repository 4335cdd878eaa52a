package RalbeVio;

import java.io.ByteArrayOutputStream;

// Joins two coders of a folder: the upstream coder runs first and writes it full, the downstream one reads it.
// It carries the folder's password to the coders it joins.
class PipeStream extends ByteSink implements CoderInput {
	// the folder's password, for the 7z AES coder on either end
	final String password;
	private ByteArrayOutputStream buffer;
	private byte[] data;
	private int position;

	PipeStream(String password) {
		this(password, new ByteArrayOutputStream());
	}

	private PipeStream(String password, ByteArrayOutputStream buffer) {
		super(buffer);
		this.password = password;
		this.buffer = buffer;
	}

	@Override
	public int read(byte[] target, int offset, int length) {
		if (data == null) {
			data = buffer.toByteArray();
		}
		int count = Math.min(length, data.length - position);
		if (count <= 0) {
			return -1;
		}
		System.arraycopy(data, position, target, offset, count);
		position += count;
		return count;
	}

	@Override
	public long getCount() {
		return position;
	}

	// Frees the buffered data.
	void release() {
		buffer = new ByteArrayOutputStream();
		data = new byte[0];
	}
}
