package RalbeVio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

// Random access to an archive's bytes (a file channel or an in-memory one).
class ArchiveInput {
	private final SeekableByteChannel channel;

	ArchiveInput(SeekableByteChannel channel) {
		this.channel = channel;
	}

	int read(long position, byte[] buffer, int offset, int length) {
		try {
			channel.position(position);
			return channel.read(ByteBuffer.wrap(buffer, offset, length));
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}
}
