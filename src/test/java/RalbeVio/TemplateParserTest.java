package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TemplateParserTest {
	@Test
	void rendersAttributesItemsAndEvaluators() {
		EvaluationContext context = new EvaluationContext();
		context.getItem().set("count", "3");
		context.getItem().set("tags", "a,b,c");
		context.getNamedItem("user").set("name", "bob");
		TemplateParser t = new TemplateParser("Hi [user.name | if('bob', 'Bobby', \"someone\")], \\[[count]\\] items: [tags | join(' / ')]. [math.atan(0)] [count | lessthan(10, few, many)]", new Node());
		assertTrue(t.hasFormatters());
		assertEquals("Hi Bobby, [3] items: a / b / c. 0.0 few", t.evaluate(context));

		context.getNamedItem("user").set("name", "ann");
		assertEquals("Hi someone, [3] items: a / b / c. 0.0 few", t.evaluate(context));
		assertEquals("plain \t text", new TemplateParser("plain \\t text", null).evaluate(null));
		assertEquals("ends in \\", new TemplateParser("ends in \\", null).evaluate(null));
	}

	@Test
	void rejectsMalformedTemplatesAndUnknownFormatters() {
		assertThrows(FormatException.class, () -> new TemplateParser("[name", null));
		assertThrows(FormatException.class, () -> new TemplateParser("[]", null));
		TemplateParser unknown = new TemplateParser("[name | nosuch]", null);
		assertThrows(FormatException.class, () -> unknown.evaluate(new EvaluationContext()));
		assertThrows(FormatException.class, () -> unknown.evaluate(null));
	}
}
