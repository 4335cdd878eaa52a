package RalbeVio;

// A stored procedure of the metadata (Spark SQL has none).
public class Procedure {
}
