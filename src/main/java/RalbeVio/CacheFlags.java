package RalbeVio;

// Which kinds of metadata a CachingMetaDataProxy keeps in its cache.
public class CacheFlags {
	public boolean catalogs;
	public boolean schemas;
	public boolean views;
	public boolean tables;
	public boolean columns;
	public boolean procedures;
	public boolean functions;
	public boolean procedureParams;
	public boolean functionParams;
	public boolean indexes;
}
