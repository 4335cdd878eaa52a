package RalbeVio;

import java.io.IOException;
import java.io.OutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/*
 * BZip2 compression (commons-compress) into a stream, or, when the stream is null, into a ByteOutput.
 * The level is the BZip2 block size in 100 kB (1 to 9; larger values mean 9). Failures are CoreExceptions.
 */
class CompressingWriter {
	private final BZip2CompressorOutputStream bzip2;

	CompressingWriter(OutputStream out, int level, ByteOutput output) {
		this(out, level, output, 0);
	}

	CompressingWriter(OutputStream out, int level, ByteOutput output, int bufferSize) {
		OutputStream target = out != null ? out : new OutputStream() {
			@Override
			public void write(int b) {
				output.write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				output.write(b, off, len);
			}
		};
		try {
			bzip2 = new BZip2CompressorOutputStream(target, Math.max(1, Math.min(9, level)));
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}

	void write(int b) {
		try {
			bzip2.write(b);
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}

	void writeBlock(byte[] data, int offset, int length) {
		try {
			bzip2.write(data, offset, length);
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}

	void finish() {
		try {
			bzip2.finish();
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}
}
