package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CopyCoder extends StreamCoder {
	CopyCoder() {
		super(CoderInfo.COPY);
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
	}
}
