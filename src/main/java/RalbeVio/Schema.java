package RalbeVio;

// A schema (a Spark database) of the metadata.
public class Schema {
	private final String catalogName;
	private final String schemaName;
	private final String remarks;

	public Schema(String catalogName, String schemaName, String remarks) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.remarks = remarks;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}
}
