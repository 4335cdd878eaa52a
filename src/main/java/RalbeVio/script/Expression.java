package RalbeVio.script;

import RalbeVio.Node;
import RalbeVio.TemplateParser;

/**
 * An expression of a script element's attribute: a template, plain text or with [formatters],
 * evaluated when the element runs. Its package keeps it apart from the SQL expression tree
 * RalbeVio.Expression; CallOperation imports it by name.
 */
public class Expression extends TemplateParser {
	public Expression(String text, Node element) {
		super(text, element);
	}
}
