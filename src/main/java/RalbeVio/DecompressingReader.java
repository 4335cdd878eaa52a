package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

// BZip2 decompression (commons-compress); readHeader checks the stream header. Failures are CoreExceptions.
class DecompressingReader {
	private final InputStream in;
	private BZip2CompressorInputStream bzip2;

	DecompressingReader(InputStream in) {
		this.in = in;
	}

	void readHeader() {
		try {
			bzip2 = new BZip2CompressorInputStream(in);
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}

	int read(byte[] buffer, int offset, int length) {
		try {
			if (bzip2 == null) {
				readHeader();
			}
			return bzip2.read(buffer, offset, length);
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}

	void close() {
		try {
			(bzip2 != null ? bzip2 : in).close();
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}
}
