package RalbeVio;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// The character set received text is decoded with.
final class CharsetSettings {
	private CharsetSettings() {
	}

	static Charset current() {
		return StandardCharsets.UTF_8;
	}
}
