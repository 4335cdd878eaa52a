package RalbeVio;

// The kinds of metadata the metadata cache may hold; the CacheMetadata* settings turn each on or off.
public enum CacheKind {
	Catalogs, Schemas, Tables, Columns, Procedures, SpParameters, Functions, FunctionParameters, Indexes
}
