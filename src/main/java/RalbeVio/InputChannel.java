package RalbeVio;

import java.io.InputStream;

// Where a coder reads from; read returns -1 (or 0) at the end.
interface InputChannel {
	int read(byte[] buffer, int offset, int length);

	// The channel as an InputStream, for stream-based engines.
	default InputStream getSource() {
		return new InputStream() {
			@Override
			public int read() {
				byte[] one = new byte[1];
				return InputChannel.this.read(one, 0, 1) > 0 ? one[0] & 0xff : -1;
			}

			@Override
			public int read(byte[] b, int off, int len) {
				if (len == 0) {
					return 0;
				}
				int n = InputChannel.this.read(b, off, len);
				return n > 0 ? n : -1;
			}
		};
	}
}
