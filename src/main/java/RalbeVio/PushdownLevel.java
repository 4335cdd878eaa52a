/*
 * How much of a query the server runs: all of it, part of it (the driver does the rest on the
 * rows), or only the reading of the tables.
 */
package RalbeVio;

public enum PushdownLevel {
    Complete, Partial, None
}
