package RalbeVio;

// Converts a value in a client-side CAST.
interface TypeCaster {
	Object a(Object value, CastContext context) throws Exception;
}
