package RalbeVio;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

// Reads raw deflate data (java.util.zip), the mirror of EncodingOutputStream.
class DecodingInputStream extends InflaterInputStream {
	DecodingInputStream(InputStream in) {
		super(in, new java.util.zip.Inflater(true));
	}

	@Override
	public void close() throws java.io.IOException {
		inf.end();
		super.close();
	}
}
