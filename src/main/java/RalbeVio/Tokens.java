package RalbeVio;

import java.util.ArrayList;
import java.util.List;

final class Tokens {
	private Tokens() {
	}

	// The pieces of text between separators, trimmed when trim is set, empty ones kept only when keepEmpty is set.
	static String[] split(String text, String separator, boolean trim, boolean keepEmpty) {
		List<String> out = new ArrayList<>();
		for (String piece : StringUtils.split(text, trim, separator)) {
			if (keepEmpty || !piece.isEmpty()) {
				out.add(piece);
			}
		}
		return out.toArray(new String[0]);
	}
}
