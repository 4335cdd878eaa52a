package RalbeVio;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;

// java.sql.ParameterMetaData: the statement's parameter markers, typed by the values set for them (VARCHAR until set).
public class BaseParameterMetaData implements ParameterMetaData {
	private final ParameterSource source;

	public BaseParameterMetaData(ParameterSource source) throws SQLException {
		this.source = source;
	}

	private int type(int param) throws SQLException {
		if (param < 1 || param > source.getParameterCount())
			throw DriverUtils.newSQLException("Parameter index " + param + " is out of range (1 to " + source.getParameterCount() + ").");
		ParamDescriptor p = source.getParameter(param);
		return p == null || p.getType() == Types.NULL ? Types.VARCHAR : p.getType();
	}

	@Override
	public int getParameterCount() throws SQLException {
		return source.getParameterCount();
	}

	@Override
	public int isNullable(int param) throws SQLException {
		type(param);
		return parameterNullableUnknown;
	}

	@Override
	public boolean isSigned(int param) throws SQLException {
		int t = type(param);
		return t == Types.INTEGER || t == Types.BIGINT || t == Types.SMALLINT || t == Types.TINYINT || t == Types.DOUBLE
				|| t == Types.REAL || t == Types.FLOAT || t == Types.DECIMAL || t == Types.NUMERIC;
	}

	@Override
	public int getPrecision(int param) throws SQLException {
		type(param);
		return 0;
	}

	@Override
	public int getScale(int param) throws SQLException {
		type(param);
		return 0;
	}

	@Override
	public int getParameterType(int param) throws SQLException {
		return type(param);
	}

	@Override
	public String getParameterTypeName(int param) throws SQLException {
		return DriverUtils.typeName(type(param));
	}

	@Override
	public String getParameterClassName(int param) throws SQLException {
		return DriverUtils.className(type(param));
	}

	@Override
	public int getParameterMode(int param) throws SQLException {
		type(param);
		return parameterModeIn;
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
