package RalbeVio;

import java.util.Arrays;

// Adaptive LZMA bit probabilities (11-bit, starting at one half).
class BitModel {
	static final short HALF = 1 << 10;
	final short[] probs;

	BitModel() {
		this(1);
	}

	BitModel(int count) {
		probs = new short[count];
		init();
	}

	void init() {
		Arrays.fill(probs, HALF);
	}
}
