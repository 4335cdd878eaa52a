package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class MatchConditionTest {
	static ControlElement match(String type, List<String> ran) throws Exception {
		ControlElement element = new ControlElement(null, "rsb:match", "match");
		element.attributes.add(new Attribute("", "value", "", "[name]"));
		element.attributes.add(new Attribute("", "pattern", "", "b*"));
		element.attributes.add(new Attribute("", "type", "", type));
		ControlElement body = new ControlElement(element, "rsb:set", "set");
		body.value = (ExecutableElement) context -> ran.add("then:" + context.getItem().get("name"));
		element.appendChild(body);
		element.value = new MatchCondition(element);
		ControlElement otherwise = new ControlElement(element, "rsb:else", "else");
		ControlElement elseBody = new ControlElement(otherwise, "rsb:set", "set");
		elseBody.value = (ExecutableElement) context -> ran.add("else");
		otherwise.appendChild(elseBody);
		otherwise.value = new ElseElement(otherwise);
		element.appendChild(otherwise);
		((MatchCondition) element.value).addChild(otherwise);
		return element;
	}

	@Test
	void runsTheBodyOrTheElseBranchByGlobExactOrRegex() throws Exception {
		List<String> ran = new ArrayList<>();
		ScriptContext context = new ScriptContext();
		context.getItem().set("name", "bob");
		((MatchCondition) match("glob", ran).value).process(context);
		((MatchCondition) match("exact", ran).value).process(context);
		((MatchCondition) match("regex", ran).value).process(context);
		assertEquals(List.of("then:bob", "else", "then:bob"), ran);
		assertThrows(ElementException.class, () -> match("fuzzy", ran));
	}
}
