package RalbeVio;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

// java.sql.CallableStatement: Spark SQL has no stored procedures, so the text runs as a prepared statement;
// OUT parameters and named parameters are not supported.
public class BaseCallableStatement extends BasePreparedStatement implements CallableStatement {
	public BaseCallableStatement(String sql, ConnectionHandle impl, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		super(sql, impl, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public void registerOutParameter(int parameterIndex, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException("registerOutParameter");
	}

	@Override
	public void registerOutParameter(int parameterIndex, int x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("registerOutParameter");
	}

	@Override
	public boolean wasNull() throws SQLException {
		throw new SQLFeatureNotSupportedException("wasNull");
	}

	@Override
	public String getString(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getString");
	}

	@Override
	public boolean getBoolean(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBoolean");
	}

	@Override
	public byte getByte(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getByte");
	}

	@Override
	public short getShort(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getShort");
	}

	@Override
	public int getInt(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getInt");
	}

	@Override
	public long getLong(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getLong");
	}

	@Override
	public float getFloat(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getFloat");
	}

	@Override
	public double getDouble(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDouble");
	}

	@Override
	public BigDecimal getBigDecimal(int parameterIndex, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	@Override
	public byte[] getBytes(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBytes");
	}

	@Override
	public Date getDate(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	@Override
	public Time getTime(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	@Override
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	@Override
	public Object getObject(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	@Override
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	@Override
	public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	@Override
	public Ref getRef(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRef");
	}

	@Override
	public Blob getBlob(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBlob");
	}

	@Override
	public Clob getClob(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getClob");
	}

	@Override
	public Array getArray(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getArray");
	}

	@Override
	public Date getDate(int parameterIndex, Calendar x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	@Override
	public Time getTime(int parameterIndex, Calendar x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	@Override
	public Timestamp getTimestamp(int parameterIndex, Calendar x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	@Override
	public void registerOutParameter(int parameterIndex, int x, String length) throws SQLException {
		throw new SQLFeatureNotSupportedException("registerOutParameter");
	}

	@Override
	public void registerOutParameter(String parameterName, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException("registerOutParameter");
	}

	@Override
	public void registerOutParameter(String parameterName, int x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("registerOutParameter");
	}

	@Override
	public void registerOutParameter(String parameterName, int x, String length) throws SQLException {
		throw new SQLFeatureNotSupportedException("registerOutParameter");
	}

	@Override
	public URL getURL(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getURL");
	}

	@Override
	public void setURL(String parameterName, URL x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setURL");
	}

	@Override
	public void setNull(String parameterName, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNull");
	}

	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBoolean");
	}

	@Override
	public void setByte(String parameterName, byte x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setByte");
	}

	@Override
	public void setShort(String parameterName, short x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setShort");
	}

	@Override
	public void setInt(String parameterName, int x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setInt");
	}

	@Override
	public void setLong(String parameterName, long x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setLong");
	}

	@Override
	public void setFloat(String parameterName, float x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setFloat");
	}

	@Override
	public void setDouble(String parameterName, double x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setDouble");
	}

	@Override
	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBigDecimal");
	}

	@Override
	public void setString(String parameterName, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setString");
	}

	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBytes");
	}

	@Override
	public void setDate(String parameterName, Date x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setDate");
	}

	@Override
	public void setTime(String parameterName, Time x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setTime");
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setTimestamp");
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setAsciiStream");
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBinaryStream");
	}

	@Override
	public void setObject(String parameterName, Object x, int length, int scale) throws SQLException {
		throw new SQLFeatureNotSupportedException("setObject");
	}

	@Override
	public void setObject(String parameterName, Object x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setObject");
	}

	@Override
	public void setObject(String parameterName, Object x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setObject");
	}

	@Override
	public void setCharacterStream(String parameterName, Reader x, int length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setCharacterStream");
	}

	@Override
	public void setDate(String parameterName, Date x, Calendar length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setDate");
	}

	@Override
	public void setTime(String parameterName, Time x, Calendar length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setTime");
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x, Calendar length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setTimestamp");
	}

	@Override
	public void setNull(String parameterName, int x, String length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNull");
	}

	@Override
	public String getString(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getString");
	}

	@Override
	public boolean getBoolean(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBoolean");
	}

	@Override
	public byte getByte(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getByte");
	}

	@Override
	public short getShort(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getShort");
	}

	@Override
	public int getInt(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getInt");
	}

	@Override
	public long getLong(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getLong");
	}

	@Override
	public float getFloat(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getFloat");
	}

	@Override
	public double getDouble(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDouble");
	}

	@Override
	public byte[] getBytes(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBytes");
	}

	@Override
	public Date getDate(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	@Override
	public Time getTime(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	@Override
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	@Override
	public Object getObject(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	@Override
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBigDecimal");
	}

	@Override
	public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	@Override
	public Ref getRef(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRef");
	}

	@Override
	public Blob getBlob(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getBlob");
	}

	@Override
	public Clob getClob(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getClob");
	}

	@Override
	public Array getArray(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getArray");
	}

	@Override
	public Date getDate(String parameterName, Calendar x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getDate");
	}

	@Override
	public Time getTime(String parameterName, Calendar x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTime");
	}

	@Override
	public Timestamp getTimestamp(String parameterName, Calendar x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getTimestamp");
	}

	@Override
	public URL getURL(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getURL");
	}

	@Override
	public RowId getRowId(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRowId");
	}

	@Override
	public RowId getRowId(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getRowId");
	}

	@Override
	public void setRowId(String parameterName, RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setRowId");
	}

	@Override
	public void setNString(String parameterName, String x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNString");
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNCharacterStream");
	}

	@Override
	public void setNClob(String parameterName, NClob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNClob");
	}

	@Override
	public void setClob(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setClob");
	}

	@Override
	public void setBlob(String parameterName, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBlob");
	}

	@Override
	public void setNClob(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNClob");
	}

	@Override
	public NClob getNClob(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNClob");
	}

	@Override
	public NClob getNClob(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNClob");
	}

	@Override
	public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setSQLXML");
	}

	@Override
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getSQLXML");
	}

	@Override
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getSQLXML");
	}

	@Override
	public String getNString(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNString");
	}

	@Override
	public String getNString(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNString");
	}

	@Override
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNCharacterStream");
	}

	@Override
	public Reader getNCharacterStream(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getNCharacterStream");
	}

	@Override
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException("getCharacterStream");
	}

	@Override
	public Reader getCharacterStream(String parameterName) throws SQLException {
		throw new SQLFeatureNotSupportedException("getCharacterStream");
	}

	@Override
	public void setBlob(String parameterName, Blob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBlob");
	}

	@Override
	public void setClob(String parameterName, Clob x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setClob");
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setAsciiStream");
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBinaryStream");
	}

	@Override
	public void setCharacterStream(String parameterName, Reader x, long length) throws SQLException {
		throw new SQLFeatureNotSupportedException("setCharacterStream");
	}

	@Override
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setAsciiStream");
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBinaryStream");
	}

	@Override
	public void setCharacterStream(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setCharacterStream");
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNCharacterStream");
	}

	@Override
	public void setClob(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setClob");
	}

	@Override
	public void setBlob(String parameterName, InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setBlob");
	}

	@Override
	public void setNClob(String parameterName, Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException("setNClob");
	}

	@Override
	public <T> T getObject(int parameterIndex, Class<T> x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

	@Override
	public <T> T getObject(String parameterName, Class<T> x) throws SQLException {
		throw new SQLFeatureNotSupportedException("getObject");
	}

}
