package RalbeVio;

import java.util.List;

// Where user-defined schema (table definition) texts come from.
public interface SchemaSource {
	List<String> listSchemas() throws Exception;

	String getSchema(String schemaId) throws Exception;
}
