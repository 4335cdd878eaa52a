package RalbeVio;

/**
 * The part of the driver an error comes from.
 */
public enum ErrorType {
  CORE, SQL, METADATA, DATA_SOURCE
}
