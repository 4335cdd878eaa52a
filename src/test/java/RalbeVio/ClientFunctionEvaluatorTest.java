package RalbeVio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The driver's functions evaluated on the rows a server returns for the select the evaluator pushes.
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
	private static List<Object[]> rows(String sql, String[] serverSide, Object[]... serverRows) throws Exception {
		ClientFunctionEvaluator e = ClientFunctionEvaluator.split(QueryPlan.parse(sql), serverSide, null);
		Column[] columns = new Column[serverRows[0].length];
		for (int i = 0; i < columns.length; i++) {
			Object v = serverRows[0][i];
			int type = v instanceof String ? Types.VARCHAR : v instanceof byte[] ? Types.VARBINARY : Types.OTHER;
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

	// The first row of the select, the server answering the pushed columns with serverRow (or 1 when none).
	private static Object[] row(String sql, String[] serverSide, Object... serverRow) throws Exception {
		return rows(sql, serverSide, serverRow.length == 0 ? new Object[] { 1 } : serverRow).get(0);
	}

	private static Object value(String sql, Object... serverRow) throws Exception {
		return row(sql, NONE, serverRow)[0];
	}

	private static String error(String sql, Object... serverRow) {
		return assertThrows(Exception.class, () -> value(sql, serverRow)).getMessage();
	}

	@Test
	void selectListWithServerAndDriverFunctions() throws Exception {
		String sql = "SELECT SOUNDEX(name), MASK(name,'*',1,1), REVERSE(name) AS r FROM t";
		String[] serverSide = { "SOUNDEX", "REVERSE", "UPPER" };
		ClientFunctionEvaluator e = ClientFunctionEvaluator.split(QueryPlan.parse(sql), serverSide, null);
		assertEquals("SELECT SOUNDEX(`name`), REVERSE(`name`) AS `r`, `name` FROM `t`", new HiveQlDialect(null).toSql(e.getSelect()));
		assertArrayEquals(new Object[] { "L430", "L***D", "DYOLL" }, row(sql, serverSide, "L430", "DYOLL", "LLOYD"));
		assertNull(ClientFunctionEvaluator.split(QueryPlan.parse("SELECT UPPER(name) FROM t"), serverSide, null));
		assertArrayEquals(new Object[] { 1, "LLOYD", "L***D", 2 },
				row("SELECT *, MASK(name,'*',1,1), id FROM t", serverSide, 1, "LLOYD", 2, "LLOYD"));
	}

	@Test
	void functionsGiveTheValuesOfTheirComments() throws Exception {
		assertEquals("abc", value("SELECT LEFT('abcdef', 3) FROM t"));
		assertEquals(3, value("SELECT LOCATE('c', 'abcdef') FROM t"));
		assertEquals(6, value("SELECT LOCATE('c', 'abcabc', 4) FROM t"));
		assertEquals(0, value("SELECT LOCATE('z', 'abc') FROM t"));
		assertEquals("12****789", value("SELECT MASK(code, '*', 2, 3) FROM t", "123456789"));
		assertEquals("March", value("SELECT MONTHNAME('2024-03-15') FROM t"));
		assertEquals(Math.PI, value("SELECT PI()"));
		assertEquals("ababab", value("SELECT REPLICATE('ab', 3) FROM t"));
		assertEquals("cba", value("SELECT REVERSE(s) FROM t", "abc"));
		assertEquals(Timestamp.valueOf("2024-02-29 13:45:00"), value("SELECT SMALLDATETIMEFROMPARTS(2024, 2, 29, 13, 45) FROM t"));
		assertEquals("L430", value("SELECT SOUNDEX('LLOYD') FROM t"));
		assertEquals("P123", value("SELECT SOUNDEX('PFISTER') FROM t"));
		assertEquals("   ", value("SELECT SPACE(3) FROM t"));
		assertEquals(6.25, value("SELECT SQUARE(2.5) FROM t"));
		assertEquals("2.50", value("SELECT STR(2.5, 6, 2) FROM t"));
		assertEquals("2", value("SELECT STR(2.9) FROM t"));
		assertEquals("**", value("SELECT STR(n, 3) FROM t", "-123"));
		assertEquals("aXYef", value("SELECT STUFF('abcdef', 2, 3, 'XY') FROM t"));
		assertEquals(0.0, value("SELECT TAN(0) FROM t"));
		assertEquals(Timestamp.valueOf("1970-01-01 10:30:15.5"), value("SELECT TIMEFROMPARTS(10, 30, 15, 5, 1) FROM t"));
		assertEquals("12", value("SELECT TOSTRING(12) FROM t"));
		assertEquals("ab", value("SELECT RTRIM('ab  ') FROM t"));
		assertEquals(new Random(7).nextDouble(), value("SELECT RAND(7) FROM t"));
		assertEquals("hé", value("SELECT TEXT_DECODE(b, 'UTF-8') FROM t", "hé".getBytes(StandardCharsets.UTF_8)));
		assertArrayEquals("hé".getBytes(StandardCharsets.UTF_8), (byte[]) value("SELECT TEXT_ENCODE('hé', 'UTF-8') FROM t"));
		assertEquals(1, value("SELECT DAYOFWEEK('2024-03-17') FROM t"));
		assertEquals(3, value("SELECT JSON_COUNT(j, '$.a[x]') FROM t", "{\"a\":[{\"b\":1},{\"b\":2},{\"c\":3}]}"));
		assertEquals(2, value("SELECT JSON_COUNT(j, '$.a[x].b') FROM t", "{\"a\":[{\"b\":1},{\"b\":2},{\"c\":3}]}"));
		assertEquals("a\\\"b", value("SELECT JSON_ESCAPE(s) FROM t", "a\"b"));
		assertEquals(-5, value("SELECT NEGATE(5) FROM t"));
		Timestamp now = (Timestamp) value("SELECT SYSDATETIME() FROM t");
		assertTrue(Math.abs(now.getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	void errorPathsTheFunctionsCheck() {
		assertTrue(error("SELECT LEFT('ab', -1) FROM t").contains("positive number"));
		assertTrue(error("SELECT MASK(s, '**', 1, 1) FROM t", "abc").contains("single character"));
		assertTrue(error("SELECT MASK(s, '*', -1) FROM t", "abc").contains("start"));
		assertTrue(error("SELECT REPLICATE('ab', 3000) FROM t").contains("greater than the max column size"));
		assertTrue(error("SELECT SMALLDATETIMEFROMPARTS(2024, 13, 1, 0, 0) FROM t").contains("Month"));
		assertTrue(error("SELECT STR('x') FROM t").contains("number to convert"));
		assertTrue(error("SELECT STR(1, -1) FROM t").contains("positive number for the length"));
		assertTrue(error("SELECT STUFF('abc', 'x', 1, 'y') FROM t").contains("integer for the start"));
		assertTrue(error("SELECT TIMEFROMPARTS(24, 0, 0, 0, 0) FROM t").contains("hour"));
		assertTrue(error("SELECT TEXT_DECODE('abc', 'UTF-8') FROM t").contains("binary array"));
		assertTrue(error("SELECT TEXT_ENCODE(1, 'UTF-8') FROM t").contains("requires a String"));
		assertTrue(error("SELECT JSON_ESCAPE(5) FROM t").contains("not a valid value"));
		assertTrue(error("SELECT NEGATE('x') FROM t").contains("Invalid dataTypes"));
		assertTrue(error("SELECT REVERSE('a', 'b') FROM t").contains("argument"));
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
		List<Object[]> out = rows(sql, NONE, server);
		assertEquals(2, out.size());
		assertArrayEquals(new Object[] { 4, "A**N!" }, out.get(0));
		assertArrayEquals(new Object[] { 5, "A**N!" }, out.get(1));
		assertThrows(DriverException.class, () -> ClientFunctionEvaluator.split(
				QueryPlan.parse("SELECT COUNT(*) FROM t WHERE MASK(name,'*',1,1) = 'x'"), NONE, null));
	}

	@Test
	void parametersAreWrittenInBeforeArgumentsMove() throws Exception {
		FilterContext params = new FilterContext();
		params.add(new ParamDescriptor("1", Types.VARCHAR, "#"));
		params.add(new ParamDescriptor("2", Types.VARCHAR, "x"));
		ClientFunctionEvaluator e = ClientFunctionEvaluator.split(QueryPlan.parse("SELECT MASK(name, ?, 1, 1), ? FROM t"), params,
				NONE, null);
		assertEquals("SELECT 'x', `name` FROM `t`", new HiveQlDialect(null).toSql(e.getSelect()));
	}

	@Test
	void registeredFunctionRunsInTheDriver() throws Exception {
		FunctionRegistry.register(new BaseFunction("TWICE", Types.VARCHAR, 1, 1) {
			@Override
			public Object evaluate(EvalContext context, Object[] args) {
				return "" + args[0] + args[0];
			}
		});
		String[] serverSide = { "TWICE", "UPPER" };
		assertArrayEquals(new Object[] { "ABAB", 7 }, row("SELECT TWICE(UPPER(name)), id FROM t", serverSide, 7, "AB"));
	}

	@Test
	void dateKeywordInWhereBecomesARange() throws Exception {
		ClientFunctionEvaluator e = ClientFunctionEvaluator.split(QueryPlan.parse("SELECT id FROM t WHERE d = TOMORROW AND id > 1"), NONE, null);
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		assertEquals("SELECT `id` FROM `t` WHERE `d` >= TIMESTAMP '" + tomorrow + " 00:00:00' AND `d` < TIMESTAMP '"
				+ tomorrow.plusDays(1) + " 00:00:00' AND `id` > 1", new HiveQlDialect(null).toSql(e.getSelect()));
	}
}
