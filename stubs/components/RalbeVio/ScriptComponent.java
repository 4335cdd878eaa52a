// Stand-in (stubs/components) for the engine of CallbackDelegate, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of CallbackDelegate.
class ScriptComponent extends RequestComponent {
	ScriptComponent(ComponentListener events, Object owner) {
		super(events, owner);
	}

	public void e(boolean value) {
		set("e", value);
	}

	public void b(int value) {
		set("b", value);
	}

	public void c(String value) {
		set("c", value);
	}

	// Takes the script source as a request and hands it back unchanged; no script engine runs here.
	public String run(String source) throws ServiceException {
		execute(new ExecuteRequest(source));
		return source;
	}
}
