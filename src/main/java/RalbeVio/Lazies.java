package RalbeVio;

final class Lazies {
	private Lazies() {
	}

	// Holds one value for its owner.
	static class Holder<T> {
		private final T value;

		Holder(T value) {
			this.value = value;
		}

		T get() {
			return value;
		}
	}
}
