/*
 * A session that takes its server-wide settings (flags, global variables, listener, catalog,
 * default planner) from a ContextHolder2.
 */
package RalbeVio;

public abstract class SessionBase extends Session {
	protected ContextHolder2 context;

	protected SessionBase(String id) {
		super(id);
	}

	public void configure(ContextHolder2 context) {
		this.context = context;
	}
}
