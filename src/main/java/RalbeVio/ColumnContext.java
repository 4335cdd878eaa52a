package RalbeVio;

import java.util.ArrayList;
import java.util.HashMap;

// A SELECT on a metadata table: its table, and the equality conditions of its WHERE (terms joined by AND): the literal,
// or the ? placeholder (bound before it is read), that each column is compared to.
public class ColumnContext {
	private final HashMap<String, LiteralValue> conditions = new HashMap<>();
	private final SelectNode select;

	public ColumnContext(SelectNode select) {
		this.select = select;
		for (Expression where : FilterApplier.terms(select.getWhere(), new ArrayList<>()))
			addCondition(where);
	}

	private void addCondition(Expression where) {
		if (where instanceof ComparisonPredicate && ((ComparisonPredicate) where).getOperator() == CompareOperator.EQUAL) {
			ComparisonPredicate p = (ComparisonPredicate) where;
			if (p.getLeft() instanceof ParamExpression && p.getRight() instanceof LiteralValue)
				put(((ParamExpression) p.getLeft()).getName().replace("`", ""), (LiteralValue) p.getRight());
			else if (p.getRight() instanceof ParamExpression && p.getLeft() instanceof LiteralValue)
				put(((ParamExpression) p.getRight()).getName().replace("`", ""), (LiteralValue) p.getLeft());
		}
	}

	private void put(String columnName, LiteralValue value) {
		conditions.put(columnName.toLowerCase(), value);
	}

	// The value the column is compared to, or null; params are bound into the placeholders already.
	public String getValue(String columnName, FilterContext params) {
		LiteralValue value = conditions.get(columnName.toLowerCase());
		Object raw = value == null ? null : value.getValue().getRawValue();
		return raw == null ? null : raw.toString();
	}

	public SelectNode getSelect() {
		return select;
	}

	public TableRef getTableRef() {
		return select == null ? null : select.getTable();
	}

	// The name the query knows the table by: its alias, else its name.
	public String getTableName() {
		TableRef table = getTableRef();
		return table == null ? null : table.getAlias() != null ? table.getAlias() : table.getName();
	}
}
