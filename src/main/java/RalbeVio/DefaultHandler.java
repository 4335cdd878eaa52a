/*
 * Handler that adds nothing to BaseHandler; the no-argument constructor passes a null JsonConfig.
 */
package RalbeVio;

public class DefaultHandler extends BaseHandler {

	public DefaultHandler() {
		this(null);
	}

	public DefaultHandler(JsonConfig json) {
		super(json);
	}

}
