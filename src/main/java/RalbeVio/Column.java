package RalbeVio;

import java.util.Hashtable;

// The description of one column of a table or a result: where it comes from, its SQL type and its traits.
public class Column {
	private final int ordinal;
	private final String catalogName;
	private final String schemaName;
	private final String tableName;
	private final String baseTableName;
	private final String columnName;
	private final String baseColumnName;
	private final int dataType;
	private final int columnSize;
	private final int precision;
	private final int scale;
	private final boolean autoIncrement;
	private final boolean readOnly;
	private final boolean caseSensitive;
	private final boolean nullable;
	private final boolean unique;
	private final boolean key;
	private final boolean generated;
	private final String remarks;
	private final String defaultValue;
	private final Hashtable extendedProperties;

	public Column(int ordinal, String catalogName, String schemaName, String tableName, String baseTableName, String columnName,
			String baseColumnName, int dataType, int columnSize, int precision, int scale, boolean autoIncrement, boolean readOnly,
			boolean caseSensitive, boolean nullable, boolean unique, boolean key, boolean generated, String remarks,
			String defaultValue, Hashtable extendedProperties) {
		this.ordinal = ordinal;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.baseTableName = baseTableName;
		this.columnName = columnName;
		this.baseColumnName = baseColumnName;
		this.dataType = dataType;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.autoIncrement = autoIncrement;
		this.readOnly = readOnly;
		this.caseSensitive = caseSensitive;
		this.nullable = nullable;
		this.unique = unique;
		this.key = key;
		this.generated = generated;
		this.remarks = remarks;
		this.defaultValue = defaultValue;
		this.extendedProperties = extendedProperties;
	}

	public Column(int ordinal, String catalogName, String schemaName, String tableName, String columnName, int dataType,
			int columnSize, int precision, int scale, boolean autoIncrement, boolean readOnly, boolean caseSensitive,
			boolean nullable, boolean unique, boolean key, boolean generated, String remarks, String defaultValue,
			Hashtable extendedProperties) {
		this(ordinal, catalogName, schemaName, tableName, tableName, columnName, columnName, dataType, columnSize, precision,
				scale, autoIncrement, readOnly, caseSensitive, nullable, unique, key, generated, remarks, defaultValue,
				extendedProperties);
	}

	// The form a type parser uses: typeModifier (after the type) is not kept.
	public Column(int ordinal, String catalogName, String schemaName, String tableName, String columnName, int dataType,
			int typeModifier, int columnSize, int precision, int scale, boolean autoIncrement, boolean readOnly,
			boolean caseSensitive, boolean nullable, boolean unique, boolean key, boolean generated, String remarks,
			String defaultValue, Hashtable extendedProperties) {
		this(ordinal, catalogName, schemaName, tableName, columnName, dataType, columnSize, precision, scale, autoIncrement,
				readOnly, caseSensitive, nullable, unique, key, generated, remarks, defaultValue, extendedProperties);
	}

	// The same column at another position.
	public Column withOrdinal(int position) {
		return new Column(position, catalogName, schemaName, tableName, baseTableName, columnName, baseColumnName, dataType,
				columnSize, precision, scale, autoIncrement, readOnly, caseSensitive, nullable, unique, key, generated, remarks,
				defaultValue, extendedProperties);
	}

	public int getOrdinal() { return ordinal; }
	public String getCatalogName() { return catalogName; }
	public String getSchemaName() { return schemaName; }
	public String getTableName() { return tableName; }
	public String getColumnName() { return columnName; }
	public int getDataType() { return dataType; }
	public int getColumnSize() { return columnSize; }
	public int getPrecision() { return precision; }
	public int getScale() { return scale; }
	public boolean isAutoIncrement() { return autoIncrement; }
	public boolean isReadOnly() { return readOnly; }
	public boolean isCaseSensitive() { return caseSensitive; }
	public boolean isNullable() { return nullable; }
	public boolean isKey() { return key; }
	public String getRemarks() { return remarks; }
	public String getDefaultValue() { return defaultValue; }

	// The type name shown to callers: the source's own name when known (SupportNativeDataType), else the JDBC name.
	public String getTypeName() {
		if (extendedProperties != null && extendedProperties.get("displayDataType") != null)
			return (String) extendedProperties.get("displayDataType");
		return DriverUtils.typeName(dataType);
	}
}
