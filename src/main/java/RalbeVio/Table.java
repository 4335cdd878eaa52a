package RalbeVio;

import java.util.Hashtable;

// A table or view of the metadata.
public class Table {
	private final String catalogName;
	private final String schemaName;
	private final String tableName;
	private final String tableType;
	private final String description;
	private final String remarks;
	private final boolean readOnly;
	private final Hashtable properties;

	public Table(String catalogName, String schemaName, String tableName, String tableType, String description, String remarks,
			boolean readOnly, Hashtable properties) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.tableType = tableType;
		this.description = description;
		this.remarks = remarks;
		this.readOnly = readOnly;
		this.properties = properties;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableType() {
		return tableType;
	}

	public String getRemarks() {
		return remarks;
	}
}
