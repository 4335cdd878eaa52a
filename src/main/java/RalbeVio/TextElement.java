package RalbeVio;

// Text in a script page; unless raw, [formatters] in it are evaluated when it is rendered.
public class TextElement {
	public final String text;
	public boolean raw;

	public TextElement(String text) {
		this.text = text;
	}

	public static String render(TextElement element, EvaluationContext context) throws DriverException {
		if (element.raw) {
			return element.text;
		}
		return new TemplateParser(element.text, null).evaluate(context);
	}
}
