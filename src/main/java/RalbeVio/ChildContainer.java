package RalbeVio;

// A script element that takes in the elements nested in it.
public interface ChildContainer {
	void addChild(ControlElement child) throws ElementException;
}
