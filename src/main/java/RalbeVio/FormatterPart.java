package RalbeVio;

import java.util.Vector;

/**
 * One [formatter] of a template: an attribute (name), optionally of a named item, or a function
 * call (type 1), followed by the evaluators its value passes through from left to right.
 */
class FormatterPart {
	// 0: an attribute's value, 1: the result of the function given by name
	int type;
	TemplateParser name;
	TemplateParser item;
	Vector evaluators = new Vector();

	String format(EvaluationContext context, Node node) throws DriverException {
		String itemName = item == null ? null : item.evaluate(context);
		String attribute = name.evaluate(context);
		String value;
		int next = 0;
		if (type == 0x01) {
			// the first evaluator ("FUNC") carries the call's arguments
			value = ((Evaluator) evaluators.elementAt(0)).call(attribute, context);
			next = 1;
		} else {
			value = context.getValue(itemName, attribute);
		}
		for (int i = next; i < evaluators.size(); i++) {
			value = ((Evaluator) evaluators.elementAt(i)).apply(value, context);
		}
		return value;
	}
}
