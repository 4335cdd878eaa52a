package RalbeVio;

// The data type extension of the Spark provider, which SparkSqlConfig names as its DataTypeExtensionClass setting;
// no part of the engine reads that setting yet, so it adds no types.
public class DataTypeExtension {
}
