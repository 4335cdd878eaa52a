package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// A one-in, one-out coder that runs its input through a stream engine into its output.
abstract class StreamCoder extends Coder {
	protected StreamCoder(long methodId) {
		super(methodId);
	}

	// The engine: reads in, writes (and finishes) out.
	protected abstract void code(InputStream in, OutputStream out) throws IOException;

	@Override
	public void init() throws CoreException {
		try {
			code(getInStream(0).getSource(), getOutStream(0).getTarget());
		} catch (IOException e) {
			throw new CoreException(e);
		}
	}
}
