package RalbeVio;

// Base of the formatter functions that compare a value with their arguments.
public abstract class FunctionBase {
}
