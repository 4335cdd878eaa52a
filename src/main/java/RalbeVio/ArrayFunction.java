package RalbeVio;

// A formatter function over all the values of a multi-valued attribute (values is null when it is not set).
public interface ArrayFunction {
	String a(String[] values, String[] args) throws DriverException;
}
