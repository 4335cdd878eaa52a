package RalbeVio;

// The name of the cache of each kind of metadata (CacheNameResolver.resolve).
public class CacheNames {
	public String catalogs;
	public String schemas;
	public String tables;
	public String views;
	public String columns;
	public String procedures;
	public String procedureParams;
	public String indexes;
}
