package RalbeVio;

/**
 * Marker of the generated structs.
 */
public interface ThriftStruct {
}
