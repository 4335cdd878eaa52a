package RalbeVio;

// Allowed sizes in bits: min to max in steps of skip (skip 0: min only).
public class SizeRange {
	public final int min;
	public final int max;
	public final int skip;

	public SizeRange(int min, int max, int skip) {
		this.min = min;
		this.max = max;
		this.skip = skip;
	}

	static boolean allows(SizeRange[] ranges, int bits) {
		for (SizeRange r : ranges) {
			if (bits == r.min || (r.skip > 0 && bits > r.min && bits <= r.max && (bits - r.min) % r.skip == 0)) {
				return true;
			}
		}
		return false;
	}
}
