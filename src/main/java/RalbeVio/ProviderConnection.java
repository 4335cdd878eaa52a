/*
 * The internal connection of the INFORMATION_SCHEMA provider: a core connection whose statements
 * are answered by the server's system-table providers through its factory, not by a Spark server.
 * kind names the SQL it speaks ("MYSQL"); initialize reads the metadata of its tables once.
 */
package RalbeVio;

import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

class ProviderConnection extends Connection2 implements CursorProvider, ProviderContext {
	private final String kind;
	private ProviderFactory factory;

	ProviderConnection(String kind) {
		super(new Properties());
		this.kind = kind;
	}

	void setFactory(ProviderFactory factory) {
		this.factory = factory;
	}

	ProviderFactory getFactory() {
		return factory;
	}

	void initialize() throws Exception {
		if (factory == null) {
			throw new SQLException("The " + kind + " connection has no provider factory.");
		}
		for (String table : factory.tables()) {
			factory.entry(table);
		}
	}

	CursorProvider getCursorProvider() {
		return this;
	}

	/** Settings apply as connection properties. */
	void configure(Settings settings) {
		for (String key : settings.getKeys()) {
			setProperty(key, settings.getString(key));
		}
	}

	/** A statement on the system tables, its ? markers given the values, answered by the providers. */
	@Override
	public MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception {
		ResultRows2 result = factory.answer(WhereBuilder.apply(sql, params));
		Column[] columns = new Column[result.getColumnCount()];
		for (int i = 0; i < columns.length; i++) {
			ColumnDescriptor c = result.getColumn(i);
			columns[i] = ProviderFactory.column(i + 1, null, null, null, c.getName(), c.getType());
		}
		List<Object[]> rows = result.getRows();
		return new ListCursor(columns, maxRows <= 0 || rows.size() <= maxRows ? rows : rows.subList(0, maxRows));
	}

	@Override
	public SparkHiveMetadataConnection getProvider() throws Exception {
		throw new SQLException("The " + kind + " connection reads the server's system tables; no Spark server is behind it.");
	}
}
