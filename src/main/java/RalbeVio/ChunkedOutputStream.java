/*
 * Buffers outgoing bytes as a series of chunks, each preceded by a 4-byte header holding a 3-byte
 * little-endian length and one instruction byte. writeHeader opens a chunk and remembers where its
 * length lives; write copies data in and patches that length as it grows, and when a chunk reaches
 * maxChunkSize it opens the next one with sink.nextInstruction(). getBuffer and size expose the
 * whole buffer, headers included.
 */
package RalbeVio;

import java.io.IOException;

final class ChunkedOutputStream extends PacketOutput {

	private byte[]                buffer;
	private int                   lengthOffset = 0;
	private int                   chunkWritten = 0;
	private int                   chunkSize;
	private int                   position     = 0;
	private final ServerContext			sink;
	private static int     maxChunkSize       = 0x00FFFFFF;

	public ChunkedOutputStream(int initialSize, ServerContext sink) {
		// The length field has three bytes, so no chunk may exceed 0x00FFFFFF.
		chunkSize = Math.min(initialSize, maxChunkSize);
		position = 0;
		buffer = new byte[initialSize + 4];
		this.sink = sink;
	}

	public void writeHeader(int internal_instruction) throws IOException {
		// Determine if we need to grow the buffer.
		if ((buffer.length - position) < chunkSize) {
			// Double the size of our buffer.
			byte[] resized = new byte[buffer.length * 2];

			System.arraycopy(buffer, 0, resized, 0, position);
			buffer = resized;
		}

		buffer[position] = 0;
		buffer[position + 1] = 0;
		buffer[position + 2] = 0;
		buffer[position + 3] = (byte) (internal_instruction & 0xFF);

		// The length starts at zero and write patches it later; chunkWritten restarts at zero for
		// the new chunk.
		lengthOffset = position;
		chunkWritten = 0;

		position += 4;
	}

	// Stores the chunk length as three little-endian bytes in the current header.
	private void writeLength(int clen) {
		buffer[lengthOffset] = (byte) (0xFF & clen);
		buffer[lengthOffset + 1] = (byte) (0xFF & (clen >>> 8));
		buffer[lengthOffset + 2] = (byte) (0xFF & (clen >>> 16));
	}

	@Override
	public void write(byte[] src_buffer, int file_offset, int count) throws IOException {
		if ((count == 0) || (src_buffer == null)) {
			return;
		}

		int read = file_offset, dup = count;

		while (dup > 0) {

			// Example: chunkSize 8 with 3 bytes already in the chunk leaves maxChunk 5; a 4-byte
			// write fits, so chunkWritten becomes 7 and the stored length becomes 7.
			int maxChunk = chunkSize - chunkWritten;

			if (dup > maxChunk) {

				// The first overflow only widens chunkSize to the maximum, reallocates, and goes
				// round the loop again; later overflows fill the chunk to exactly maxChunkSize and
				// open a new one.
				if (chunkSize != maxChunkSize) {
					chunkSize = maxChunkSize;
					byte[] tmp = new byte[(chunkSize + 4)];

					System.arraycopy(buffer, 0, tmp, 0, position);

					buffer = tmp;
				} else {
					System.arraycopy(src_buffer, read, buffer, position, maxChunk);

					writeLength(maxChunkSize);

					dup -= maxChunk;
					read += maxChunk;
					position += maxChunk;

					writeHeader(sink.nextInstruction());
				}
			} else {
				System.arraycopy(src_buffer, read, buffer, position, dup);
				chunkWritten += dup;
				writeLength(chunkWritten);

				position += dup;
				break;
			}
		}
	}

	public int size() throws IOException {
		return position;
	}

	@Override
	public byte[] getBuffer() throws IOException {
		return buffer;
	}

	/**
	 * Rewinds only the position; the buffer and the current chunkSize are kept.
	 */
	public void reset() throws IOException {
		position = 0;
	}

}
