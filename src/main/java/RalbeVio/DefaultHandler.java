/*
 * Handler that adds nothing to BaseHandler.
 */
package RalbeVio;

public class DefaultHandler extends BaseHandler {

	public DefaultHandler() {
		this(null, null);
	}

	public DefaultHandler(ServerContext context, Request request) {
		super(context, request);
	}

}
