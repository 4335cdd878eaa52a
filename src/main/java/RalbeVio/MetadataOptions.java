package RalbeVio;

// Options of a metadata lookup: whether it runs, and whether catalogs are expanded into their schemas.
class MetadataOptions {
	boolean enabled;
	boolean expandCatalogSchemas;
}
