package RalbeVio;

import java.io.OutputStream;

// Where a coder writes to.
interface OutputChannel {
	void write(byte[] buffer, int offset, int length);

	// The channel as an OutputStream, for stream-based engines; closing it leaves the channel open.
	default OutputStream getTarget() {
		return new OutputStream() {
			@Override
			public void write(int b) {
				OutputChannel.this.write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				OutputChannel.this.write(b, off, len);
			}
		};
	}
}
