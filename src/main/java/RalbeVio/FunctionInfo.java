package RalbeVio;

// A function: as the driver knows it (name, result SQL type, argument counts) or as the server lists it.
public class FunctionInfo {
	private final String catalogName;
	private final String schemaName;
	private final String name;
	private final String specificName;
	private final String functionType;
	private final String remarks;
	private final int sqlType;
	private final int minArgs;
	private final int maxArgs;

	public FunctionInfo(String name, int sqlType, int minArgs, int maxArgs) {
		this(null, null, name, name, null, false, null, null, sqlType, minArgs, maxArgs);
	}

	public FunctionInfo(String catalogName, String schemaName, String name, String specificName, String functionType,
			boolean aggregate, String remarks, Object properties) {
		this(catalogName, schemaName, name, specificName, functionType, aggregate, remarks, properties, java.sql.Types.OTHER, 0, -1);
	}

	private FunctionInfo(String catalogName, String schemaName, String name, String specificName, String functionType,
			boolean aggregate, String remarks, Object properties, int sqlType, int minArgs, int maxArgs) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.name = name;
		this.specificName = specificName;
		this.functionType = functionType;
		this.remarks = remarks;
		this.sqlType = sqlType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public String getName() {
		return name;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getSpecificName() {
		return specificName;
	}

	public String getRemarks() {
		return remarks;
	}
}
