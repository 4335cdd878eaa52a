/*
 * Holds two session scopes, configuration objects and flags. getContext returns the global scope
 * only for the name GLOBAL in any case, and the local scope otherwise, including for null.
 */
package RalbeVio;

class ContextHolder2 {
	public boolean enabled = false;
	public boolean dirty = false;	
	
	public SessionScope globalContext;
	public SessionScope localContext;
	
	public ConfigState primaryConfig;
	public DatabaseCatalog secondaryConfig;
	public AccessPlanner defaultConfig;
	
	public static byte[] cachedBytes = null;
	
	public SessionScope getContext(String s) {
		return (s == null || !s.equalsIgnoreCase("GLOBAL")) ? localContext : globalContext;
	}
}
