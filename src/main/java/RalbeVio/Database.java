/*
 * A database of the remoting server's catalog: a name (INFORMATION_SCHEMA unless given) and its
 * tables.
 */
package RalbeVio;

import java.util.List;

public class Database {
	private final String name;
	private List<String> tables;

	public Database() {
		this("INFORMATION_SCHEMA");
	}

	public Database(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** What the columns of the database's tables are read from: the database itself, by its name. */
	public Database getMetadata() {
		return this;
	}

	public List<String> getTables() {
		return tables;
	}

	public void setTables(List<String> tables) {
		this.tables = tables;
	}
}
