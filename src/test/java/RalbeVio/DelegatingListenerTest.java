package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class DelegatingListenerTest {
	@Test
	void translateReportsTheStatementToTheListener() {
		List<String> events = new ArrayList<>();
		TranslationListener recorder = (TranslationListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { TranslationListener.class },
			(proxy, method, args) -> {
				events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
				return null;
			});
		DelegatingListener listener = new DelegatingListener(recorder);

		String sql = listener.translate("SELECT t.a AS x, CAST(b AS INT), {fn ucase(c)} FROM db.tbl t"
			+ " JOIN (SELECT a FROM u) v ON t.a = v.a WHERE c = ?");

		assertEquals("SELECT `t`.`a` AS `x`, CAST(`b` AS INT), ucase(`c`) FROM `db`.`tbl` AS `t`"
			+ " INNER JOIN (SELECT `a` FROM `u`) AS `v` ON `t`.`a` = `v`.`a` WHERE `c` = ?", sql);
		assertEquals("onReset", events.get(0));
		assertTrue(events.contains("onElement[1, fn, 34, fn, fn, , fn, 1]"));
		assertTrue(events.contains("onToken[1, ucase]"));
		assertFalse(events.contains("onToken[1, fn]"));
		events.removeIf(e -> e.startsWith("onElement") || e.startsWith("onToken"));
		assertEquals(Arrays.asList("onReset", "onQualifiedItem[t, a, x, `t`.`a`]", "onAlias[`t`.`a`, x]",
			"onTypedReference[null, b, 4, INT]", "onItem[ucase, null, ucase(`c`)]", "onName[tbl]",
			"onQualifiedReference[db, tbl, t, TABLE]", "onAlias[tbl, t]", "onReference[null, v, QUERY]", "onAlias[null, v]",
			"onItem[a, null, `a`]", "onName[u]", "onReference[u, null, TABLE]"), events);
		// DelegatingListener's translator is lenient: text that does not parse comes back as given.
		assertEquals("SELECT FROM", listener.translate("SELECT FROM"));
	}
}
