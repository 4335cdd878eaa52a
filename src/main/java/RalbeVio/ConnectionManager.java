package RalbeVio;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The pools of idle core connections, one per pool key.
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();
	private final Map<String, Deque<Connection2>> pools = new ConcurrentHashMap<>();

	public static ConnectionManager getInstance() {
		return instance;
	}

	public void clearPool(String poolKey) throws Exception {
		Deque<Connection2> pool = poolKey == null ? null : pools.remove(poolKey);
		if (pool != null)
			for (Connection2 c : pool)
				c.close();
	}

	public void clearAllPools() throws Exception {
		for (String key : pools.keySet())
			clearPool(key);
	}
}
