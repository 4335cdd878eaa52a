/*
 * The server a dialect writes SQL for: its product name ("SparkSQL" or "Hive") and version.
 */
package RalbeVio;

public interface ConnectionInfo {
    String getProductName();

    String getVersion();
}
