package RalbeVio;

import java.io.IOException;
import java.io.OutputStream;

// An output stream that builds MySQL packets in a buffer of its own.
abstract class PacketOutput extends OutputStream {
	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public abstract void write(byte[] data, int offset, int length) throws IOException;

	public abstract byte[] getBuffer() throws IOException;
}
