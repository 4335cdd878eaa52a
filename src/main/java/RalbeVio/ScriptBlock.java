package RalbeVio;

import java.util.Enumeration;

// Runs the elements nested in its element, in order (the body of rsb:finally, rsb:else, ...).
public class ScriptBlock implements ExecutableElement {
	protected final ControlElement source;

	public ScriptBlock(ControlElement source) {
		this.source = source;
	}

	@Override
	public void process(ScriptContext context) throws DriverException {
		Enumeration children = source.getChildren().elements();
		while (children.hasMoreElements()) {
			ControlElement child = (ControlElement) children.nextElement();
			if (child.value instanceof ExecutableElement) {
				((ExecutableElement) child.value).process(context);
			}
		}
	}
}
