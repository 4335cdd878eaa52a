/*
 * A list of Schema rows on top of RowListBase that supplies the row hooks: a key, values by column
 * name, and an order by catalog and then schema name. It also offers a lookup by catalog and
 * schema.
 */
package RalbeVio;

public class MetadataRowList extends RowListBase {

	public MetadataRowList(Schema[] rowArray) {
		super(rowArray);
	}

	public MetadataRowList() {
		super(new Schema[0]);
	}

	public Schema getRow(int i) throws MetaDataException {
		return (Schema) get(i);
	}

	public Schema[] toArray() throws Exception {
		Schema[] theRowArray = new Schema[rows.size()];
		return rows.toArray(theRowArray);
	}

	/**
	 * Returns the first matching index or -1. Rows whose getRow throws are skipped rather than
	 * ending the search.
	 */
	public int indexOfCatalogSchema(String catalog, String schema) {
		int result = -1;
		int count = size();
		for (int i = 0; i < count; i++) {
			try {
				Schema row = getRow(i);
				if (StringUtils.isEqual(catalog, row.getCatalogName())
						&& StringUtils.isEqual(schema, row.getSchemaName())) {
					result = i;
					break;
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Null rows sort first, so (null, row) gives -1 and (null, null) gives 0. Non-null rows
	 * compare by catalog, and by schema only when the catalogs tie.
	 */
	public int compareRows(Schema row1, Schema row2) {
		if (row1 != null) {
			if (row2 != null) {
				int compareResult = compareText(row1.getCatalogName(), row2.getCatalogName());
				if (compareResult != 0)
					return compareResult;
				compareResult = compareText(row1.getSchemaName(), row2.getSchemaName());
				return compareResult;
			} else {
				return 1;
			}
		} else if (row2 != null) {
			return -1;
		} else
			return 0;
	}

	protected String getSchemaKey(Schema row) {
		return row.getSchemaName();
	}

	/**
	 * Only "CatalogName" and "SchemaName" are recognised; any other column name yields "".
	 */
	protected String getNamedPart(Schema row, String columnName) {
		String result = "";
		if (StringUtils.isEqual("CatalogName", columnName)) {
			result = row.getCatalogName();
		} else if (StringUtils.isEqual("SchemaName", columnName)) {
			result = row.getSchemaName();
		}
		return result;
	}

	@Override
	protected String getColumnValue(Object row, String columnName) {
		return getNamedPart((Schema) row, columnName);
	}

	@Override
	protected String getKey(Object row) {
		return getSchemaKey((Schema) row);
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareRows((Schema) arg0, (Schema) arg1);
	}
}
