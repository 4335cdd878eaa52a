/*
 * Three constants naming metadata origins: data, columns or script info.
 */
package RalbeVio;

public enum MetadataSource {
    FROM_DATA,
    FROM_COLUMNS,
    FROM_SCRIPTINFO
    
}
