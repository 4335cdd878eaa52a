package RalbeVio;

// One direction of a block cipher with its mode and padding, as CipherSpec builds it.
public interface CipherEngine extends CipherStream {
}
