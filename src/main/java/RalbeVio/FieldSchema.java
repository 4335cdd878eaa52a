package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// The described columns of a table, or one described column: a column of a primitive type (resolved), or a map,
// struct or array type, which JDBC has no type for (unresolved: shown with its type text).
public class FieldSchema {
	private final String name;
	private final Column column;
	private final List<FieldSchema> fields = new ArrayList<>();
	private final boolean primitive;
	private String typeText;

	private FieldSchema(String name, Column column, boolean primitive) {
		this.name = name;
		this.column = column;
		this.primitive = primitive;
	}

	// An empty description of the named table.
	public static FieldSchema create(String tableName) {
		return new FieldSchema(tableName, null, false);
	}

	public static FieldSchema of(String name, Column column) {
		return new FieldSchema(name, column, true);
	}

	public static FieldSchema mapOf(String name, FieldSchema value) {
		FieldSchema f = new FieldSchema(name, null, false);
		f.fields.add(value);
		return f;
	}

	public static FieldSchema structOf(String name) {
		return new FieldSchema(name, null, false);
	}

	public static FieldSchema arrayOf(String name, FieldSchema element, int dimensions) {
		FieldSchema f = new FieldSchema(name, null, false);
		f.fields.add(element);
		return f;
	}

	public void addField(FieldSchema field) {
		fields.add(field);
	}

	public void add(FieldSchema field) {
		fields.add(field);
	}

	public int getCount() {
		return fields.size();
	}

	public FieldSchema get(int index) {
		return fields.get(index);
	}

	public boolean isPrimitive() {
		return primitive;
	}

	public boolean isResolved() {
		return column != null;
	}

	public Column getColumn() {
		return column;
	}

	public String getName() {
		return name;
	}

	public void setTypeText(String typeText) {
		this.typeText = typeText;
	}

	public String getDisplayType() {
		return typeText;
	}
}
