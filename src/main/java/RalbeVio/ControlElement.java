package RalbeVio;

/**
 * An element of a script page (rsb:script, rsb:match, ...). Its value is the object that carries
 * the element out (a ScriptElement, MatchCondition, ...), built from the element's attributes.
 */
public class ControlElement extends Node {
	public ControlElement(ControlElement parent, String qualifiedName, String localName) {
		super(parent, "", localName, qualifiedName, "", new java.util.Vector(), new java.util.Vector(), 0, 0, new NodeMetadata(), 0);
	}

	@Override
	public ControlElement getParent() {
		return (ControlElement) super.getParent();
	}

	// The name as written, with its prefix ("rsb:script").
	public String getQualifiedName() {
		return getId();
	}
}
