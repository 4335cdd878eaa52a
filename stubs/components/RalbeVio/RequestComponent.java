// Stand-in (stubs/components) for the request engines of SqlClientWrapper, SessionProxy and the other wrappers, from a third-party component library that is not part of this program.
package RalbeVio;

import java.util.Vector;

/**
 * Stand-in for the components the wrappers (SqlClientWrapper, SessionProxy, ...) drive: the real
 * engines are not part of this program. It keeps its settings (setters and config) and the requests
 * it was given, in order; it sends nothing anywhere.
 */
class RequestComponent extends SettingsComponent {
	protected final Object events;
	private final Vector<ExecuteRequest> requests = new Vector<>();

	RequestComponent(Object events, Object owner) {
		super(owner);
		this.events = events;
	}

	public void execute(ExecuteRequest request) throws ComponentException {
		if (request.text == null) {
			throw new ComponentException(201, "The request has no text.");
		}
		requests.add(request);
	}

	public Vector<ExecuteRequest> getRequests() {
		return requests;
	}
}
