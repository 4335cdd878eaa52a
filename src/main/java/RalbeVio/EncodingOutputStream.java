/*
 * Feeds written bytes to an Encoder whose output goes to a BufferedSink wrapping the target
 * stream. writeHeader and writeFooter do nothing here, so a subclass can override them, using
 * writeByte, to frame the encoded data. The header is written before the first data, or at close
 * if nothing was written. close finishes the encoder, writes the footer, then flushes and closes
 * the sink.
 */
package RalbeVio;

import java.io.IOException;
import java.io.OutputStream;

class EncodingOutputStream extends OutputStream {
	public EncodingOutputStream() {
		sink = null;
		encoder = null;
		closed = false;
	}
	public EncodingOutputStream(OutputStream outputStream) {
		sink = new BufferedSink(outputStream, null);
		encoder = new Encoder(sink);

		started = false;
		closed = false;
	}
	void setAutoFlush(boolean value) { if (sink != null) sink.setAutoFlush(value); }
	void setLevel(int value) {encoder.setLevel(value);}

	protected Encoder encoder = null;
	protected OutputSink sink = null;
	
	protected boolean started = false;	
	/**
	 * Both constructors overwrite this initializer with false, since constructor bodies run after
	 * field initializers.
	 */
	boolean closed = true;

	protected void writeHeader() throws IOException {}
	protected void writeFooter() throws IOException {}
	
	@Override public void write(int b) throws IOException {
		byte buf[] = new byte[1];
		buf[0] = (byte) b;
		this.write(buf, 0, 1);		
	}
	
	@Override public void write(byte[] buf) throws IOException {
		this.write(buf, 0, buf.length);	
	}
	
	@Override public void write(byte[] buf, int pos, int len) throws IOException {
		if (closed) {
			throw new IOException("Output stream was already closed.");
		}

		if (pos < 0 || pos + len > buf.length) {
			throw new ArrayIndexOutOfBoundsException("Array index out of bounds.");
		}
		
		if (!started)
		{
			writeHeader();
			started = true;
		}

		encoder.encode(buf, pos, len);
	}

	
	/**
	 * A second call returns at once, so the footer is never written twice.
	 */
	@Override public void close() throws IOException {
		if (closed)
			return;
		
		if (started == false)
			writeHeader();
		
		try {
			encoder.finish();
			writeFooter();

			sink.flush();
		} finally {
			closed = true;
			sink.close();
		}
	}
	
	@Override public void flush() throws IOException {
		if (closed) 
            throw new IOException("Output stream was already closed.");
		
		encoder.flush();
		sink.flush();
	}

	protected void writeByte(int b) throws IOException {
        encoder.encodeByte(b);		
	}
}
