package RalbeVio;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

// The pools of idle core connections, one per pool key (the connection's settings). With UseConnectionPooling a
// closed connection goes back to its pool and the next connect with the same settings takes it again. PoolMaxSize
// bounds the connections of a pool (in use and idle), PoolWaitTime is how long a connect waits for one (seconds);
// a connection idle longer than PoolIdleTimeout or older than ConnectionLifeTime (seconds, 0: no limit) is closed.
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();
	private final Map<String, Pool> pools = new ConcurrentHashMap<>();
	private final Map<Connection2, Member> members = Collections.synchronizedMap(new IdentityHashMap<>());

	private static class Pool {
		final Deque<Connection2> idle = new ArrayDeque<>();
		int size;
		boolean cleared;
	}

	private static class Member {
		final Pool pool;
		final long created = System.currentTimeMillis();
		long idleSince;

		Member(Pool pool) {
			this.pool = pool;
		}
	}

	public static ConnectionManager getInstance() {
		return instance;
	}

	// A core connection for the properties: an idle one of the pool when pooling is on, else a new one.
	public Connection2 getConnection(Properties props) throws Exception {
		Connection2 fresh = new Connection2(props);
		if (!fresh.getBoolean("UseConnectionPooling", false)) {
			fresh.open();
			return fresh;
		}
		int max = PropertyUtils.parseInt(fresh.getProperty("PoolMaxSize"), 100);
		long deadline = System.currentTimeMillis() + 1000L * PropertyUtils.parseInt(fresh.getProperty("PoolWaitTime"), 60);
		Pool pool = pools.computeIfAbsent(fresh.getPoolKey(), k -> new Pool());
		synchronized (pool) {
			while (true) {
				Connection2 c;
				while ((c = pool.idle.pollFirst()) != null) {
					if (!expired(c, true))
						return c;
					retire(c);
				}
				if (max <= 0 || pool.size < max)
					break;
				long wait = deadline - System.currentTimeMillis();
				if (wait <= 0)
					throw DriverUtils.newSQLException("No connection of the pool became free within PoolWaitTime (PoolMaxSize=" + max + ").");
				pool.wait(wait);
			}
			pool.size++;
		}
		members.put(fresh, new Member(pool));
		try {
			fresh.open();
		} catch (Exception e) {
			retire(fresh);
			throw e;
		}
		return fresh;
	}

	// Closes a connection the application is done with: a pooled one goes back to its pool while it may still serve.
	public void release(Connection2 c) throws Exception {
		Member m = members.get(c);
		if (m == null) {
			c.close();
			return;
		}
		synchronized (m.pool) {
			if (m.pool.cleared || c.isClosed() || expired(c, false)) {
				retire(c);
			} else {
				m.idleSince = System.currentTimeMillis();
				m.pool.idle.addLast(c);
				m.pool.notifyAll();
			}
		}
	}

	private boolean expired(Connection2 c, boolean idle) {
		Member m = members.get(c);
		long now = System.currentTimeMillis();
		long life = 1000L * PropertyUtils.parseInt(c.getProperty("ConnectionLifeTime"), 0);
		long idleTimeout = 1000L * PropertyUtils.parseInt(c.getProperty("PoolIdleTimeout"), 60);
		return (life > 0 && now - m.created >= life) || (idle && idleTimeout > 0 && now - m.idleSince >= idleTimeout);
	}

	// Closes a pooled connection for good and frees its place in the pool.
	private void retire(Connection2 c) throws Exception {
		Member m = members.remove(c);
		if (m != null) {
			synchronized (m.pool) {
				m.pool.size--;
				m.pool.notifyAll();
			}
		}
		c.close();
	}

	public void clearPool(String poolKey) throws Exception {
		Pool pool = poolKey == null ? null : pools.remove(poolKey);
		if (pool == null)
			return;
		synchronized (pool) {
			pool.cleared = true;
			Connection2 c;
			while ((c = pool.idle.pollFirst()) != null)
				retire(c);
		}
	}

	public void clearAllPools() throws Exception {
		for (String key : pools.keySet())
			clearPool(key);
	}
}
