package RalbeVio;

// Marks the formatter functions that are part of the extended set.
public interface ExtendedFunction {
}
