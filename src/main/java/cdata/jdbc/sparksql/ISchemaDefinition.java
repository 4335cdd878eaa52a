/*
 * Supplies schema IDs through listSchemas and one schema's string through getSchema;
 * SparkSQLConnection wraps it in a SchemaDefinitionAdapter.
 */
package cdata.jdbc.sparksql;

import java.util.List;

public interface ISchemaDefinition {
    List<String> listSchemas();

    String getSchema(String schemaID) throws Exception;
}
