package RalbeVio;

// Output stream fromStream of coder fromCoder feeds input stream toStream of coder toCoder.
class Binding {
	final int fromCoder;
	final int fromStream;
	final int toCoder;
	final int toStream;

	Binding(int fromCoder, int fromStream, int toCoder, int toStream) {
		this.fromCoder = fromCoder;
		this.fromStream = fromStream;
		this.toCoder = toCoder;
		this.toStream = toStream;
	}
}
