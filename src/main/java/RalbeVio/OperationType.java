/*
 * What a parsed statement does; OTHER for text the parser leaves to the server.
 */
package RalbeVio;

public enum OperationType {
    SELECT, INSERT, UPDATE, DELETE, OTHER
}
