package RalbeVio;

import java.util.List;

// A SchemaSource over any object with the methods listSchemas() and getSchema(String), called by reflection.
public class ReflectiveSchemaAdapter implements SchemaSource {
	private final Object target;

	public ReflectiveSchemaAdapter(Object target) {
		this.target = target;
	}

	@Override
	public List<String> listSchemas() throws Exception {
		return (List<String>) target.getClass().getMethod("listSchemas").invoke(target);
	}

	@Override
	public String getSchema(String schemaId) throws Exception {
		return (String) target.getClass().getMethod("getSchema", String.class).invoke(target, schemaId);
	}
}
