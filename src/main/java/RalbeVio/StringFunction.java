package RalbeVio;

// A formatter function applied to a value (ref) with arguments.
public interface StringFunction {
	String evaluate(String ref, String[] args) throws MetaDataException;
}
