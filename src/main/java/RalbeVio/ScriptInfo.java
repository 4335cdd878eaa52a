package RalbeVio;

import java.util.Vector;

/**
 * What a script declares about itself: its name and path, the methods it answers, the users and
 * roles allowed, and default values of its inputs (keys and values).
 */
public class ScriptInfo {
	public final String name;
	public String path;
	public boolean implicit;
	public String users = "";
	public String roles = "";
	public final Vector keys = new Vector();
	public final Vector values = new Vector();
	private String methods = "";
	private String defaultPrefix = "";

	public ScriptInfo(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getMethods() {
		return methods;
	}

	public void setMethods(String methods) {
		this.methods = methods;
	}

	public void addMethod(String method, ControlElement source) {
		if (!(", " + methods + ", ").contains(", " + method + ", ")) {
			methods = methods.isEmpty() ? method : methods + ", " + method;
		}
	}

	public String getDefaultPrefix() {
		return defaultPrefix;
	}

	// The request's input as the script sees it (a page's own input).
	public ResultValue parseInput(ResultValue request, ScriptContext context) {
		ResultValue input = new ResultValue("_input");
		input.merge(request);
		return input;
	}

	// The request's parameters as the script sees them.
	public ResultValue parseParameters(ResultValue request, ScriptContext context) {
		return parseInput(request, context);
	}

	// Puts the description of the script into the context's current item.
	public void writeInfo(ScriptContext context) {
		ResultValue item = context.getItem();
		item.set("info:name", name);
		item.set("info:path", TextUtil.nullToEmpty(path));
		item.set("info:methods", methods);
		for (int i = 0; i < keys.size(); i++) {
			item.add("info:input", (String) keys.elementAt(i));
		}
	}
}
