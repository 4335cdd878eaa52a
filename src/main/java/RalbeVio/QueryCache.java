/*
 * The prepared statements of one connection, by statement id. Each COM_STMT_PREPARE gets its own
 * statement, even for a text prepared before.
 */
package RalbeVio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class QueryCache {
	private final Map<Long, CachedEntry> entries = new ConcurrentHashMap<>();
	private long lastId;

	CachedEntry find(long id) {
		return entries.get(id);
	}

	synchronized CachedEntry lookup(int connectionId, String digest, AccessPlan plan) {
		CachedEntry e = new CachedEntry(++lastId, digest, plan);
		entries.put(e.id, e);
		return e;
	}

	CachedEntry remove(long id) {
		return entries.remove(id);
	}
}
