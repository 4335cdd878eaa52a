/*
 * A response of known length held by a source, or of length -1: nothing is sent.
 */
package RalbeVio;

abstract class LengthBase extends Response {
	protected final Object source;

	LengthBase(Object source) {
		this.source = source;
	}

	abstract long getLength();

	abstract void close();

	@Override
	void send(ServerContext context) throws Exception {
		try {
			if (getLength() >= 0 && source instanceof byte[]) {
				context.send((byte[]) source);
			}
		} finally {
			close();
		}
	}
}
