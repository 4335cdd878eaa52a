package RalbeVio;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Numbered switches of the script engine, off unless the host turns them on: 10, calls set
 * "_index" (the item's number) on each item; 40, items are emptied after their call handled them
 * even when the request retains rows.
 */
public final class Features {
	private static final Set<Integer> ENABLED = ConcurrentHashMap.newKeySet();

	private Features() {
	}

	public static boolean isEnabled(int feature) {
		return ENABLED.contains(feature);
	}

	public static void enable(int feature) {
		ENABLED.add(feature);
	}
}
