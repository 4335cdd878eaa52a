/*
 * Parses a column type string into a FieldSchema by recursive descent over one shared
 * TypeTokenizer. parseTypeInternal reads a type name and then does one of three things. It
 * recurses for MAP, STRUCT and ARRAY, reads a parenthesised size for decimal, varchar and char, or
 * looks up a plain type id. Nested calls consume tokens from the same tokenizer, so the order of
 * expect and nextToken calls must follow the type syntax exactly. Each leaf Column carries the
 * table's catalog, schema and name plus lineData, with length, precision and scale taken from the
 * TypeAttributeResolver.
 */
package RalbeVio;

public class TypeParser {

	public static FieldSchema parseType(String colName, String colType, String lineData, TableRef tableRef, TypeAttributeResolver tacm) throws Exception {
		return parseTypeInternal(colName, new TypeTokenizer(colType), lineData, tableRef, tacm);
	}

	private static FieldSchema parseTypeInternal(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {
		String colType = st.nextToken();

		// Type names are matched case-insensitively, so "map", "Map" and "MAP" take the same
		// branch.
		if (colType.equalsIgnoreCase("MAP")) {
			FieldSchema mm = parseMap(colName, st, lineData, tableRef, tacm);
			// Only the three composite types record the tokenizer's original text; sized and plain
			// types are returned without it.
			mm.setTypeText(st.originalText());
			return mm;
		} else if (colType.equalsIgnoreCase("STRUCT")) {
			FieldSchema sm = parseStruct(colName, st, lineData, tableRef, tacm);
			sm.setTypeText(st.originalText());
			return sm;
		} else if (colType.equalsIgnoreCase("ARRAY")) {
			FieldSchema am = parseArray(colName, st, lineData, tableRef, tacm);
			am.setTypeText(st.originalText());
			return am;
		} else if (colType.equalsIgnoreCase("decimal")) {
			return parseDecimal(colName, st, lineData, tableRef, tacm);
		} else if (colType.equalsIgnoreCase("varchar")) {
			return parseVarchar(colName, st, lineData, tableRef, tacm);
		} else if (colType.equalsIgnoreCase("char")) {
			return parseChar(colName, st, lineData, tableRef, tacm);
		} else {
			// Any other name is mapped to a type id and resolved with all three size arguments
			// null.
			int tid = TypeIds.fromName(colType);
			TypeInfo tinfo = tacm.resolve(tid, null, null, null);
			return FieldSchema.of(colName,
					new Column(0, tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName(), 
					colName, tid, 0, tinfo.length, tinfo.precision, tinfo.scale, false, true,
					false, true, false, false, false, lineData, null, null));
		}
	}

	private static FieldSchema parseDecimal(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {

		st.expect("(");
		// decimal(10,2) passes "10" and "2" as the third and fourth resolver arguments, while
		// varchar(20) and char(20) pass "20" as the second.
		String depdr = st.nextToken();
		st.expect(",");
		String depsc = st.nextToken();
		st.expect(")");

		int tid = TypeIds.fromName("decimal");
		TypeInfo tinfo = tacm.resolve(tid, null, depdr, depsc);
		return FieldSchema.of(colName,
				new Column(0, tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName(), 
				colName, tid, 0, tinfo.length, tinfo.precision, tinfo.scale, false, true, false, true,
				false, false, false, lineData, null, null));
	}

	private static FieldSchema parseVarchar(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {

		st.expect("(");
		String depdr = st.nextToken();
		st.expect(")");

		int tid = TypeIds.fromName("varchar");
		TypeInfo tinfo = tacm.resolve(tid, depdr, null, null);

		return FieldSchema.of(colName,
				new Column(0, tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName(), 
				colName, tid, 0, tinfo.length, tinfo.precision, tinfo.scale, false, true, false, true,
				false, false, false, lineData, null, null));
	}

	private static FieldSchema parseChar(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {

		st.expect("(");
		String depdr = st.nextToken();
		st.expect(")");

		int tid = TypeIds.fromName("char");
		TypeInfo tinfo = tacm.resolve(tid, depdr, null, null);

		return FieldSchema.of(colName,
				new Column(0, tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName(), 
				colName, tid, 0, tinfo.length, tinfo.precision, tinfo.scale, false, true, false, true,
				false, false, false, lineData, null, null));
	}

	private static FieldSchema parseMap(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {

		st.expect("<");
		// The key is parsed with an empty name and must be primitive. For example,
		// MAP<STRUCT<a:INT>,INT> is rejected before the comma is read.
		FieldSchema keym = parseTypeInternal("", st, lineData, tableRef, tacm);
		if (!keym.isPrimitive()) {
			throw ExceptionFactory.newException(new SchemaException("The key type must be a primitive type in map."));
		}
		st.expect(",");
		// The map schema is built from the value schema alone; the key schema is checked and then
		// discarded.
		FieldSchema valm = FieldSchema.mapOf(colName, parseTypeInternal("", st, lineData, tableRef, tacm));
		st.expect(">");

		return valm;
	}

	private static FieldSchema parseStruct(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {

		st.expect("<");
		FieldSchema sm = FieldSchema.structOf(colName);
		String token;

		// Each field is read as name, ':' and type. The token read after the type decides whether
		// another field follows, so that read consumes the closing '>' and no expect(">") is
		// needed. A null token also ends the loop.
		do {
			String fieldName = st.nextToken();
			st.expect(":");

			FieldSchema fieldSchemaM = parseTypeInternal(fieldName, st, lineData, tableRef, tacm);
			token = st.nextToken();

			sm.addField(fieldSchemaM);
		} while (token != null && token.equals(","));

		return sm;
	}

	private static FieldSchema parseArray(String colName, TypeTokenizer st, String lineData, TableRef tableRef, TypeAttributeResolver tacm)
			throws Exception {

		st.expect("<");
		// The element type is parsed with an empty name, and the closing '>' must follow it
		// directly.
		FieldSchema am = FieldSchema.arrayOf(colName, parseTypeInternal("", st, lineData, tableRef, tacm), 0);
		st.expect(">");

		return am;
	}
}
