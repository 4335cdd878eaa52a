package RalbeVio;

import java.util.List;

import cdata.jdbc.sparksql.ISchemaDefinition;

// A SchemaSource over the public ISchemaDefinition a caller hands in.
public class SchemaDefinitionAdapter implements SchemaSource {
	private final ISchemaDefinition definition;

	public SchemaDefinitionAdapter(ISchemaDefinition definition) {
		this.definition = definition;
	}

	@Override
	public List<String> listSchemas() {
		return definition.listSchemas();
	}

	@Override
	public String getSchema(String schemaId) throws Exception {
		return definition.getSchema(schemaId);
	}
}
