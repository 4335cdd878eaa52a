package RalbeVio;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the item a script produces, per script path, for a number of milliseconds: begin restores
 * a fresh cached item (isCached then says so), end stores the item of a run that did not fail.
 */
public class CacheElement {
	private static final Map<String, Object[]> ENTRIES = new HashMap<>();
	private final long durationMillis;
	private String scriptPath = "";
	private boolean cached;

	public CacheElement(long durationMillis) {
		this.durationMillis = durationMillis;
	}

	public void setScriptPath(String scriptPath) {
		this.scriptPath = TextUtil.nullToEmpty(scriptPath);
	}

	public void begin(ScriptContext context) {
		synchronized (ENTRIES) {
			Object[] entry = ENTRIES.get(scriptPath);
			cached = entry != null && System.currentTimeMillis() - (Long) entry[0] < durationMillis;
			if (cached) {
				context.getItem().merge((ResultValue) entry[1]);
			}
		}
	}

	public boolean isCached() {
		return cached;
	}

	public void end(ScriptContext context, Exception failure) {
		if (failure == null && !cached) {
			ResultValue copy = new ResultValue();
			copy.merge(context.getItem());
			synchronized (ENTRIES) {
				ENTRIES.put(scriptPath, new Object[] {System.currentTimeMillis(), copy});
			}
		}
	}
}
