package RalbeVio;

// The errors of the metadata cache.
public final class CacheErrorUtil {
	// The code of the error a cache context gives when the entry asked for hangs under a parent it does not hold.
	public static final int PARENT_MISSING = 404;

	private CacheErrorUtil() {
	}

	public static boolean isParentMissing(DriverException e) {
		return e != null && e.getErrorCode() == PARENT_MISSING;
	}
}
