package RalbeVio;

// LZMA match-length probabilities: two choice bits, then low (3 bits per pos state), mid (3) and high (8) trees.
class LengthModel {
	final BitModel choice = new BitModel(2);
	final BitModel low = new BitModel(16 << 3);
	final BitModel mid = new BitModel(16 << 3);
	final BitModel high = new BitModel(1 << 8);

	void init() {
		choice.init();
		low.init();
		mid.init();
		high.init();
	}
}
