package RalbeVio;

// An index of a table, as a table description lists it (Spark tables have none).
public class Index {
}
