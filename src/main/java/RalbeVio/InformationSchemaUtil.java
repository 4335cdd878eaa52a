package RalbeVio;

// The information schema tables a metadata provider answers itself instead of asking the server. The JDBC driver
// registers none (the remoting server's InformationSchemaProvider serves its own), so no table is one of them here.
final class InformationSchemaUtil {
	// The columns of the information schema tables.
	interface Provider {
		boolean hasTable(String table);

		Column[] getColumns() throws Exception;
	}

	private static volatile Provider provider;

	private InformationSchemaUtil() {
	}

	static boolean isInformationSchema(String table) {
		Provider p = provider;
		return p != null && table != null && p.hasTable(table);
	}

	static Provider getProvider() {
		return provider;
	}
}
