package RalbeVio;

// A row of index information (Spark tables have no indexes).
public class IndexInfo {
}
