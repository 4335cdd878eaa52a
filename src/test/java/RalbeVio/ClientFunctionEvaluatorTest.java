package RalbeVio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The conditions and operators the driver evaluates around its functions, on the rows a server returns for the select
// the evaluator pushes (the functions themselves are called through the driver in SparkSQLFunctionTest).
class ClientFunctionEvaluatorTest {
	private static final String[] NONE = new String[0];

	@BeforeAll
	static void handlers() {
		if (FunctionHandlers.handlers.isEmpty()) {
			FunctionHandlers.handlers.add(new CoreFunctionHandler());
			FunctionHandlers.handlers.add(new CommonFunctionHandler());
			FunctionHandlers.handlers.add(new StandardFunctionHandler());
			FunctionHandlers.handlers.add(new SparkFunctionHandler());
			FunctionHandlers.handlers.add(new SparkSqlFunctionHandler());
			FunctionHandlers.handlers.add(new SparkHiveFunctionHandler());
		}
	}

	// The rows of the select, the server answering the pushed columns with serverRows.
	private static List<Object[]> rows(String sql, Object[]... serverRows) throws Exception {
		ClientFunctionEvaluator e = ClientFunctionEvaluator.split(QueryPlan.parse(sql), NONE, null);
		Column[] columns = new Column[serverRows[0].length];
		for (int i = 0; i < columns.length; i++) {
			Object v = serverRows[0][i];
			int type = v instanceof String ? Types.VARCHAR : Types.OTHER;
			columns[i] = new Column(i, null, null, "t", "c" + i, type, 0, 0, 0, false, true, false, true, false, false, false,
					null, null, null);
		}
		MetaResultCursor c = e.wrap(new ListCursor(columns, Arrays.asList(serverRows)));
		List<Object[]> out = new ArrayList<>();
		while (c.next()) {
			Object[] row = new Object[c.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = c.getValue(i, Types.OTHER);
			out.add(row);
		}
		return out;
	}

	@Test
	void conditionsOnDriverFunctionsFilterTheReturnedRows() throws Exception {
		String sql = "SELECT id, MASK(name,'*',1,1) || '!' FROM t WHERE MASK(name,'*',1,1) IN ('L***D', 'A**N', 'B*B')"
				+ " AND NOT MASK(name,'*',1,1) LIKE 'B_B' AND id > 1 AND NOT name LIKE 'X%' LIMIT 2 OFFSET 1";
		ClientFunctionEvaluator e = ClientFunctionEvaluator.split(QueryPlan.parse(sql), NONE, null);
		assertEquals("SELECT `id`, `name`, `name`, `name` FROM `t` WHERE `id` > 1 AND NOT `name` LIKE 'X%'",
				new HiveQlDialect(null).toSql(e.getSelect()));
		Object[][] server = new Object[5][];
		String[] names = { "LLOYD", "BOB", "ALAN", "ANON", "LOUD" };
		for (int i = 0; i < names.length; i++)
			server[i] = new Object[] { i + 2, names[i], names[i], names[i] };
		List<Object[]> out = rows(sql, server);
		assertEquals(2, out.size());
		assertArrayEquals(new Object[] { 4, "A**N!" }, out.get(0));
		assertArrayEquals(new Object[] { 5, "A**N!" }, out.get(1));
	}

	@Test
	void starsOperatorsAndLiteralsAroundDriverFunctions() throws Exception {
		// a star's columns come before the plain column pushed after it
		assertArrayEquals(new Object[] { 1, "ann", "z", 1, "a*n" },
				rows("SELECT *, id, MASK(name,'*',1,1) FROM t", new Object[] { 1, "ann", "z", 1, "ann" }).get(0));
		assertArrayEquals(new Object[] { 6.0 }, rows("SELECT NEGATE(id) & 6 FROM t", new Object[] { 2 }).get(0));
		assertArrayEquals(new Object[] { new BigDecimal("-99999999999999999999") },
				rows("SELECT NEGATE(99999999999999999999) FROM t", new Object[] { 1 }).get(0));
	}
}
