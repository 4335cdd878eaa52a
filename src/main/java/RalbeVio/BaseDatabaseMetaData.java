package RalbeVio;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

// java.sql.DatabaseMetaData: what Spark SQL supports, and the catalogs, schemas, tables and columns of the server.
public class BaseDatabaseMetaData implements DatabaseMetaData {
	BaseConnection connection;
	private final ConnectionHandle impl;

	public BaseDatabaseMetaData(ConnectionHandle impl) {
		this.impl = impl;
	}

	private static Column[] columns(Object... nameTypes) {
		Column[] cols = new Column[nameTypes.length / 2];
		for (int i = 0; i < cols.length; i++)
			cols[i] = new Column(i, null, null, null, (String) nameTypes[2 * i], (Integer) nameTypes[2 * i + 1], 0, 0, 0,
					false, true, false, true, false, false, false, null, null, null);
		return cols;
	}

	private ResultSet result(Column[] cols, List<Object[]> rows) throws SQLException {
		try {
			return new BaseResultSet(null, new ListCursor(cols, rows), 0);
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
	}

	private Connection2 core() throws SQLException {
		Connection2 c = impl.getCoreConnection();
		if (c.isClosed())
			throw DriverUtils.newSQLException("The connection is closed.");
		return c;
	}

	@Override
	public ResultSet getCatalogs() throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		rows.add(new Object[] { core().getCatalog() });
		return result(columns("TABLE_CAT", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getSchemas() throws SQLException {
		return getSchemas(null, null);
	}

	@Override
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			for (String s : core().getSchemas())
				if (DriverUtils.matches(schemaPattern, s))
					rows.add(new Object[] { s, core().getCatalog() });
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
		return result(columns("TABLE_SCHEM", Types.VARCHAR, "TABLE_CATALOG", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getTableTypes() throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		rows.add(new Object[] { "TABLE" });
		rows.add(new Object[] { "VIEW" });
		return result(columns("TABLE_TYPE", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			for (String[] t : core().getTables(schemaPattern, tableNamePattern, types))
				rows.add(new Object[] { core().getCatalog(), t[0], t[1], t[2], t[3], null, null, null, null, null });
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
		return result(columns("TABLE_CAT", Types.VARCHAR, "TABLE_SCHEM", Types.VARCHAR, "TABLE_NAME", Types.VARCHAR,
				"TABLE_TYPE", Types.VARCHAR, "REMARKS", Types.VARCHAR, "TYPE_CAT", Types.VARCHAR, "TYPE_SCHEM", Types.VARCHAR,
				"TYPE_NAME", Types.VARCHAR, "SELF_REFERENCING_COL_NAME", Types.VARCHAR, "REF_GENERATION", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			for (Column c : core().getColumns(schemaPattern, tableNamePattern))
				if (DriverUtils.matches(columnNamePattern, c.getColumnName()))
					rows.add(new Object[] { core().getCatalog(), c.getSchemaName(), c.getTableName(), c.getColumnName(),
							c.getDataType(), c.getTypeName(), c.getColumnSize(), null, c.getScale(), 10,
							c.isNullable() ? columnNullable : columnNoNulls, c.getRemarks(), c.getDefaultValue(), null, null,
							c.getColumnSize(), c.getOrdinal() + 1, c.isNullable() ? "YES" : "NO", null, null, null, null,
							c.isAutoIncrement() ? "YES" : "NO", "NO" });
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
		return result(columns("TABLE_CAT", Types.VARCHAR, "TABLE_SCHEM", Types.VARCHAR, "TABLE_NAME", Types.VARCHAR,
				"COLUMN_NAME", Types.VARCHAR, "DATA_TYPE", Types.INTEGER, "TYPE_NAME", Types.VARCHAR, "COLUMN_SIZE", Types.INTEGER,
				"BUFFER_LENGTH", Types.INTEGER, "DECIMAL_DIGITS", Types.INTEGER, "NUM_PREC_RADIX", Types.INTEGER,
				"NULLABLE", Types.INTEGER, "REMARKS", Types.VARCHAR, "COLUMN_DEF", Types.VARCHAR, "SQL_DATA_TYPE", Types.INTEGER,
				"SQL_DATETIME_SUB", Types.INTEGER, "CHAR_OCTET_LENGTH", Types.INTEGER, "ORDINAL_POSITION", Types.INTEGER,
				"IS_NULLABLE", Types.VARCHAR, "SCOPE_CATALOG", Types.VARCHAR, "SCOPE_SCHEMA", Types.VARCHAR,
				"SCOPE_TABLE", Types.VARCHAR, "SOURCE_DATA_TYPE", Types.SMALLINT, "IS_AUTOINCREMENT", Types.VARCHAR,
				"IS_GENERATEDCOLUMN", Types.VARCHAR), rows);
	}

	@Override
	public Connection getConnection() throws SQLException {
		return connection;
	}

	@Override
	public String getURL() throws SQLException {
		return null;
	}

	@Override
	public String getUserName() throws SQLException {
		return core().getProperty("User");
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return connection != null ? connection.isReadOnly() : core().getBoolean("Readonly", false);
	}

	@Override
	public String getDriverName() throws SQLException {
		return "Spark SQL JDBC Driver";
	}

	@Override
	public String getDriverVersion() throws SQLException {
		return getDriverMajorVersion() + "." + getDriverMinorVersion();
	}

	@Override
	public int getDriverMajorVersion() {
		return 26;
	}

	@Override
	public int getDriverMinorVersion() {
		return 0;
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		return "`";
	}

	@Override
	public String getSearchStringEscape() throws SQLException {
		return "\\";
	}

	@Override
	public String getCatalogTerm() throws SQLException {
		return "catalog";
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		return "database";
	}

	@Override
	public String getProcedureTerm() throws SQLException {
		return "procedure";
	}

	@Override
	public String getCatalogSeparator() throws SQLException {
		return ".";
	}

	@Override
	public boolean isCatalogAtStart() throws SQLException {
		return true;
	}

	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		return true;
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		return true;
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsGroupBy() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsUnion() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsUnionAll() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsBatchUpdates() throws SQLException {
		return true;
	}

	@Override
	public boolean supportsResultSetType(int type) throws SQLException {
		return type == ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
	}

	@Override
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		return holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		return level == Connection.TRANSACTION_NONE;
	}

	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		return Connection.TRANSACTION_NONE;
	}

	@Override
	public int getJDBCMajorVersion() throws SQLException {
		return 4;
	}

	@Override
	public int getJDBCMinorVersion() throws SQLException {
		return 2;
	}

	@Override
	public int getSQLStateType() throws SQLException {
		return sqlStateSQL;
	}

	@Override
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		return RowIdLifetime.ROWID_UNSUPPORTED;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		throw DriverUtils.newSQLException("Cannot unwrap to " + iface.getName());
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		return false;
	}

	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		return false;
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		return false;
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		return false;
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		return "";
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		return "";
	}

	@Override
	public boolean usesLocalFiles() throws SQLException {
		return false;
	}

	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		return false;
	}

	@Override
	public String getSQLKeywords() throws SQLException {
		return "";
	}

	@Override
	public String getNumericFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getStringFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getSystemFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getTimeDateFunctions() throws SQLException {
		return "";
	}

	@Override
	public String getExtraNameCharacters() throws SQLException {
		return "";
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsConvert() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsConvert(int x0, int x1) throws SQLException {
		return false;
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		return false;
	}

	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxColumnsInTable() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxConnections() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxIndexLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxRowSize() throws SQLException {
		return 0;
	}

	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		return false;
	}

	@Override
	public int getMaxStatementLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxStatements() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxTableNameLength() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException {
		return 0;
	}

	@Override
	public int getMaxUserNameLength() throws SQLException {
		return 0;
	}

	@Override
	public boolean supportsTransactions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		return false;
	}

	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		return false;
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		return false;
	}

	@Override
	public ResultSet getProcedures(String catalog, String schemaPattern, String namePattern) throws SQLException {
		// The executor lists no procedures: Spark SQL has none.
		List<Object[]> rows = new ArrayList<>();
		return result(columns("PROCEDURE_CAT", Types.VARCHAR, "PROCEDURE_SCHEM", Types.VARCHAR, "PROCEDURE_NAME", Types.VARCHAR,
				"RESERVED1", Types.VARCHAR, "RESERVED2", Types.VARCHAR, "RESERVED3", Types.VARCHAR, "REMARKS", Types.VARCHAR,
				"PROCEDURE_TYPE", Types.SMALLINT, "SPECIFIC_NAME", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String namePattern, String x3) throws SQLException {
		throw new SQLFeatureNotSupportedException("getProcedureColumns");
	}

	@Override
	public ResultSet getColumnPrivileges(String catalog, String schemaPattern, String namePattern, String x3) throws SQLException {
		throw new SQLFeatureNotSupportedException("getColumnPrivileges");
	}

	@Override
	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String namePattern) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTablePrivileges");
	}

	@Override
	public ResultSet getBestRowIdentifier(String catalog, String schemaPattern, String namePattern, int x3, boolean x4) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBestRowIdentifier");
	}

	@Override
	public ResultSet getVersionColumns(String catalog, String schemaPattern, String namePattern) throws SQLException {
		throw new SQLFeatureNotSupportedException("getVersionColumns");
	}

	@Override
	public ResultSet getPrimaryKeys(String catalog, String schemaPattern, String namePattern) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			int seq = 0;
			for (Column c : core().getColumns(schemaPattern, namePattern))
				if (c.isKey())
					rows.add(new Object[] { core().getCatalog(), c.getSchemaName(), c.getTableName(), c.getColumnName(), ++seq, null });
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
		return result(columns("TABLE_CAT", Types.VARCHAR, "TABLE_SCHEM", Types.VARCHAR, "TABLE_NAME", Types.VARCHAR,
				"COLUMN_NAME", Types.VARCHAR, "KEY_SEQ", Types.SMALLINT, "PK_NAME", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getImportedKeys(String catalog, String schemaPattern, String namePattern) throws SQLException {
		return getCrossReference(catalog, null, null, catalog, schemaPattern, namePattern);
	}

	// The foreign keys of the fkTable's columns, which the executor writes as "[fk]=[catalog].[schema].[table].[column]"
	// entries (comma-separated) in the column's default value; those that reference pkTable when it is given.
	private static final java.util.regex.Pattern FOREIGN_KEY = java.util.regex.Pattern
			.compile("\\[([^\\]]*)\\]=\\[([^\\]]*)\\]\\.\\[([^\\]]*)\\]\\.\\[([^\\]]*)\\]\\.\\[([^\\]]*)\\]");

	@Override
	public ResultSet getExportedKeys(String catalog, String schemaPattern, String namePattern) throws SQLException {
		throw new SQLFeatureNotSupportedException("getExportedKeys");
	}

	@Override
	public ResultSet getCrossReference(String catalog, String schemaPattern, String namePattern, String x3, String x4, String x5) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			for (Column c : core().getColumns(x4, x5)) {
				java.util.regex.Matcher m = FOREIGN_KEY.matcher(c.getDefaultValue() == null ? "" : c.getDefaultValue());
				for (int seq = 1; m.find(); )
					if ((namePattern == null || namePattern.equals(m.group(4))) && (schemaPattern == null || schemaPattern.equals(m.group(3))))
						rows.add(new Object[] { m.group(2), m.group(3), m.group(4), m.group(5), core().getCatalog(), c.getSchemaName(),
								c.getTableName(), c.getColumnName(), seq++, importedKeyNoAction, importedKeyNoAction, m.group(1), null,
								importedKeyNotDeferrable });
			}
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
		return result(columns("PKTABLE_CAT", Types.VARCHAR, "PKTABLE_SCHEM", Types.VARCHAR, "PKTABLE_NAME", Types.VARCHAR,
				"PKCOLUMN_NAME", Types.VARCHAR, "FKTABLE_CAT", Types.VARCHAR, "FKTABLE_SCHEM", Types.VARCHAR, "FKTABLE_NAME", Types.VARCHAR,
				"FKCOLUMN_NAME", Types.VARCHAR, "KEY_SEQ", Types.SMALLINT, "UPDATE_RULE", Types.SMALLINT, "DELETE_RULE", Types.SMALLINT,
				"FK_NAME", Types.VARCHAR, "PK_NAME", Types.VARCHAR, "DEFERRABILITY", Types.SMALLINT), rows);
	}

	// The types of Spark SQL, with the size and precision the driver gives their columns.
	private static final String[] TYPE_NAMES = { "BOOLEAN", "TINYINT", "SMALLINT", "INT", "BIGINT", "FLOAT", "DOUBLE", "DECIMAL",
			"DATE", "TIMESTAMP", "BINARY", "STRING" };

	@Override
	public ResultSet getTypeInfo() throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		for (String name : TYPE_NAMES) {
			int type = TypeIds.fromName(name);
			TypeInfo info = core().getTypeInfoProvider().resolve(type, null, null, null);
			boolean text = type == Types.VARCHAR;
			rows.add(new Object[] { name, type, info.precision > 0 ? info.precision : info.length, text ? "'" : null, text ? "'" : null,
					type == Types.DECIMAL ? "precision,scale" : null, typeNullable, text, typeSearchable, false, false, false, name,
					0, type == Types.DECIMAL ? 38 : info.scale, null, null, 10 });
		}
		return result(columns("TYPE_NAME", Types.VARCHAR, "DATA_TYPE", Types.INTEGER, "PRECISION", Types.INTEGER,
				"LITERAL_PREFIX", Types.VARCHAR, "LITERAL_SUFFIX", Types.VARCHAR, "CREATE_PARAMS", Types.VARCHAR,
				"NULLABLE", Types.SMALLINT, "CASE_SENSITIVE", Types.BOOLEAN, "SEARCHABLE", Types.SMALLINT,
				"UNSIGNED_ATTRIBUTE", Types.BOOLEAN, "FIXED_PREC_SCALE", Types.BOOLEAN, "AUTO_INCREMENT", Types.BOOLEAN,
				"LOCAL_TYPE_NAME", Types.VARCHAR, "MINIMUM_SCALE", Types.SMALLINT, "MAXIMUM_SCALE", Types.SMALLINT,
				"SQL_DATA_TYPE", Types.INTEGER, "SQL_DATETIME_SUB", Types.INTEGER, "NUM_PREC_RADIX", Types.INTEGER), rows);
	}

	@Override
	public ResultSet getIndexInfo(String catalog, String schemaPattern, String namePattern, boolean x3, boolean x4) throws SQLException {
		throw new SQLFeatureNotSupportedException("getIndexInfo");
	}

	@Override
	public boolean ownUpdatesAreVisible(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean ownDeletesAreVisible(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean ownInsertsAreVisible(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean othersUpdatesAreVisible(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean othersDeletesAreVisible(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean othersInsertsAreVisible(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean updatesAreDetected(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean deletesAreDetected(int x0) throws SQLException {
		return false;
	}

	@Override
	public boolean insertsAreDetected(int x0) throws SQLException {
		return false;
	}

	@Override
	public ResultSet getUDTs(String catalog, String schemaPattern, String namePattern, int[] x3) throws SQLException {
		throw new SQLFeatureNotSupportedException("getUDTs");
	}

	@Override
	public boolean supportsSavepoints() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsNamedParameters() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsMultipleOpenResults() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException {
		return false;
	}

	@Override
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String namePattern) throws SQLException {
		throw new SQLFeatureNotSupportedException("getSuperTypes");
	}

	@Override
	public ResultSet getSuperTables(String catalog, String schemaPattern, String namePattern) throws SQLException {
		throw new SQLFeatureNotSupportedException("getSuperTables");
	}

	@Override
	public ResultSet getAttributes(String catalog, String schemaPattern, String namePattern, String x3) throws SQLException {
		throw new SQLFeatureNotSupportedException("getAttributes");
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		return 0;
	}

	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		return 0;
	}

	@Override
	public boolean locatorsUpdateCopy() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsStatementPooling() throws SQLException {
		return false;
	}

	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		return false;
	}

	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		return false;
	}

	@Override
	public ResultSet getClientInfoProperties() throws SQLException {
		throw new SQLFeatureNotSupportedException("getClientInfoProperties");
	}

	@Override
	public ResultSet getFunctions(String catalog, String schemaPattern, String namePattern) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			for (FunctionInfo f : core().getMetadata().getFunctions(core().getCatalog(), schemaPattern, namePattern))
				rows.add(new Object[] { f.getCatalogName(), f.getSchemaName(), f.getName(), f.getRemarks(), functionResultUnknown, f.getSpecificName() });
		} catch (Exception e) {
			throw DriverUtils.toSQLException(e);
		}
		return result(columns("FUNCTION_CAT", Types.VARCHAR, "FUNCTION_SCHEM", Types.VARCHAR, "FUNCTION_NAME", Types.VARCHAR,
				"REMARKS", Types.VARCHAR, "FUNCTION_TYPE", Types.SMALLINT, "SPECIFIC_NAME", Types.VARCHAR), rows);
	}

	@Override
	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String namePattern, String x3) throws SQLException {
		throw new SQLFeatureNotSupportedException("getFunctionColumns");
	}

	@Override
	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String namePattern, String x3) throws SQLException {
		throw new SQLFeatureNotSupportedException("getPseudoColumns");
	}

	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return false;
	}

}
