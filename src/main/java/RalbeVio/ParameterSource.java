package RalbeVio;

// What parameter metadata describes: the statement's parameter markers and the values set for them.
public interface ParameterSource {
	int getParameterCount();

	// The value set for the 1-based parameter, or null.
	ParamDescriptor getParameter(int index);
}
