package RalbeVio;

// State of a range decoder that can start over.
abstract class DecoderStateBase {
	public abstract void reset();
}
