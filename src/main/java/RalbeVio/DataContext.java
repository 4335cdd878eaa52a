package RalbeVio;

// A row a function reads by column name.
public interface DataContext {
	Object getValue(String colName) throws Exception;
}
