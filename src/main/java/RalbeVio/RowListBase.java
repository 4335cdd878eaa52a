package RalbeVio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

// A list of metadata rows (MetadataRowList holds schemas): rows by index, a key and named values per row, and the
// order of the rows (compare).
public abstract class RowListBase implements Comparator<Object> {
	protected final List<Object> rows;

	protected RowListBase(Object[] rowArray) {
		this.rows = new ArrayList<>(Arrays.asList(rowArray));
	}

	public int size() {
		return rows.size();
	}

	public Object get(int i) throws MetaDataException {
		if (i < 0 || i >= rows.size())
			throw new MetaDataException(null, Messages.format("The index '{0}' is out of range.", i));
		return rows.get(i);
	}

	// Text order with null first.
	protected static int compareText(String a, String b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		return a.compareTo(b);
	}

	protected abstract String getColumnValue(Object row, String columnName);

	protected abstract String getKey(Object row);
}
