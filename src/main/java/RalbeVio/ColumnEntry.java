package RalbeVio;

// One entry of a column description, as ColumnDescBuilder.addEntry receives it.
class ColumnEntry {
	public int key;
	public String value;
	public int column;
	public String analyzed;
	public String marker;
	public String lblMarker;
	public String column2;
	public int columnColumn;
	public int lblWithSpace;
	public int columnMarker;
}
