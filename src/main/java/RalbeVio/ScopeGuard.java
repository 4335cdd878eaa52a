package RalbeVio;

// Marks the current thread as running inside a driver call (nesting counted) for try-with-resources.
public class ScopeGuard implements AutoCloseable {
	private static final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);

	public static ScopeGuard enter() {
		depth.get()[0]++;
		return new ScopeGuard();
	}

	@Override
	public void close() {
		depth.get()[0]--;
	}
}
