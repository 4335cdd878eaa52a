package RalbeVio;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

// java.sql.ResultSetMetaData over the columns of a result.
public class BaseResultSetMetaData implements ResultSetMetaData {
	private final Column[] columns;

	public BaseResultSetMetaData(Column[] columns) {
		this.columns = columns;
	}

	private Column col(int column) throws SQLException {
		if (column < 1 || column > columns.length)
			throw DriverUtils.newSQLException("Column index " + column + " is out of range (1 to " + columns.length + ").");
		return columns[column - 1];
	}

	@Override
	public int getColumnCount() throws SQLException {
		return columns.length;
	}

	@Override
	public boolean isAutoIncrement(int column) throws SQLException {
		return col(column).isAutoIncrement();
	}

	@Override
	public boolean isCaseSensitive(int column) throws SQLException {
		int t = col(column).getDataType();
		return t == Types.VARCHAR || t == Types.CHAR || t == Types.LONGVARCHAR;
	}

	@Override
	public boolean isSearchable(int column) throws SQLException {
		col(column);
		return true;
	}

	@Override
	public boolean isCurrency(int column) throws SQLException {
		col(column);
		return false;
	}

	@Override
	public int isNullable(int column) throws SQLException {
		return col(column).isNullable() ? columnNullable : columnNoNulls;
	}

	@Override
	public boolean isSigned(int column) throws SQLException {
		switch (col(column).getDataType()) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT: case Types.REAL: case Types.FLOAT:
		case Types.DOUBLE: case Types.DECIMAL: case Types.NUMERIC:
			return true;
		default:
			return false;
		}
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		Column c = col(column);
		return c.getColumnSize() > 0 ? c.getColumnSize() : Math.max(c.getPrecision(), 0);
	}

	@Override
	public String getColumnLabel(int column) throws SQLException {
		return col(column).getColumnName();
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return col(column).getColumnName();
	}

	@Override
	public String getSchemaName(int column) throws SQLException {
		return PropertyUtils.defaultString(col(column).getSchemaName(), "");
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		Column c = col(column);
		return c.getPrecision() > 0 ? c.getPrecision() : c.getColumnSize();
	}

	@Override
	public int getScale(int column) throws SQLException {
		return col(column).getScale();
	}

	@Override
	public String getTableName(int column) throws SQLException {
		return PropertyUtils.defaultString(col(column).getTableName(), "");
	}

	@Override
	public String getCatalogName(int column) throws SQLException {
		return PropertyUtils.defaultString(col(column).getCatalogName(), "");
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		return col(column).getDataType();
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		return col(column).getTypeName();
	}

	@Override
	public boolean isReadOnly(int column) throws SQLException {
		col(column);
		return true;
	}

	@Override
	public boolean isWritable(int column) throws SQLException {
		col(column);
		return false;
	}

	@Override
	public boolean isDefinitelyWritable(int column) throws SQLException {
		col(column);
		return false;
	}

	@Override
	public String getColumnClassName(int column) throws SQLException {
		return DriverUtils.className(col(column).getDataType());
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
}
