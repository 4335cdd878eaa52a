/*
 * Copies stream 0's input to its output in 4096-byte chunks, either writing through an
 * EncodingOutputStream or reading through a DecodingInputStream, as the constructor flag picks.
 * I/O failures surface as ServiceException.
 */
package RalbeVio;

import java.io.IOException;

class StreamCopyTask extends Coder {

	private boolean withCipher = true;

	public StreamCopyTask(boolean withCipher) {
		super(262408L);
		this.withCipher = withCipher;
	}

	@Override
	public void init() throws ServiceException {
		InputChannel in = getInStream(0);
		OutputChannel out = getOutStream(0);

		try {
			if (withCipher) {
				copyWithCipher(in, out);
			} else {
				copyWithoutCipher(in, out);
			}
		} catch (IOException ioe) {
			throw new ServiceException(ioe);
		}
	}

	private void copyWithCipher(InputChannel in, OutputChannel out) throws IOException {
		EncodingOutputStream eout = new EncodingOutputStream(out.getTarget());
		try {
			byte[] buf = new byte[4096];
			int r = 0;
			// Reading stops at the first call that returns zero or less. The wrapping stream is
			// closed in finally even when a copy fails.
			while ((r = in.read(buf, 0, buf.length)) > 0) {
				eout.write(buf, 0, r);
			}
		} finally {
			eout.close();
		}
	}

	private void copyWithoutCipher(InputChannel in, OutputChannel out) throws IOException {
		DecodingInputStream zin = new DecodingInputStream(in.getSource());
		try {
			byte[] buf = new byte[4096];
			int rlen = 0;
			while ((rlen = zin.read(buf, 0, buf.length)) > 0) {
				out.write(buf, 0, rlen);
			}
		} finally {
			zin.close();
		}
	}
}
