package RalbeVio;

// How the connection turns parameter values into typed values (parsing dates and numbers).
public class ValueContext {
}
