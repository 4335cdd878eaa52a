package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ScriptElementTest {
	static ScriptElement restricted(String users, List<String> ran) throws Exception {
		ControlElement outer = new ControlElement(null, "rsb:script", "script");
		ScriptElement script = new ScriptElement(outer);
		outer.value = script;
		ControlElement restrict = new ControlElement(outer, "rsb:restrict", "restrict");
		restrict.value = new RestrictCondition(users, null, null);
		outer.appendChild(restrict);
		script.addChild(restrict);
		ControlElement inner = new ControlElement(outer, "rsb:script", "script");
		inner.value = new ScriptElement(inner);
		ControlElement body = new ControlElement(inner, "rsb:set", "set");
		body.value = (ExecutableElement) context -> ran.add("ran");
		inner.appendChild(body);
		outer.appendChild(inner);
		script.addChild(inner);
		return script;
	}

	@Test
	void aRestrictionHoldsOverTheOnlyNestedScript() throws Exception {
		List<String> ran = new ArrayList<>();
		ElementException denied = assertThrows(ElementException.class, () -> restricted("bob", ran).process(new ScriptContext()));
		assertTrue(denied.getMessage().contains("not allowed"), denied.getMessage());
		assertEquals(List.of(), ran);
		restricted("*", ran).process(new ScriptContext());
		assertEquals(List.of("ran"), ran);
	}
}
