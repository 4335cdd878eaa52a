package RalbeVio;

import java.math.BigDecimal;

final class NumberUtil {
	private NumberUtil() {
	}

	// The number in text, or fallback when text is not a number.
	static BigDecimal toDecimal(String text, BigDecimal fallback) {
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return fallback;
		}
	}
}
