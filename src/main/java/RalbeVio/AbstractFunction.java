package RalbeVio;

// Base of the formatter functions that take all their input as arguments.
public abstract class AbstractFunction {
}
