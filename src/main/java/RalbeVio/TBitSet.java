package RalbeVio;

/**
 * Presence bits of a tuple-encoded struct's optional fields.
 */
public class TBitSet extends java.util.BitSet {
}
