package RalbeVio;

import java.io.IOException;
import java.io.OutputStream;

// Writes whole packets to the client's connection.
final class PacketWriter {
	private final OutputStream out;

	PacketWriter(OutputStream out) {
		this.out = out;
	}

	public void write(byte[] data, int offset, int length) throws IOException {
		out.write(data, offset, length);
	}

	public void flush() throws IOException {
		out.flush();
	}
}
