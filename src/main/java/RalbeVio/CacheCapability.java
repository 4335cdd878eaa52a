package RalbeVio;

// What a metadata cache context can do, as flags of MetaCacheContext.getFlags().
public final class CacheCapability {
	// Its entries can be read without taking the entry's lock.
	public static final long LOCK_FREE_READ = 1L;

	private CacheCapability() {
	}
}
