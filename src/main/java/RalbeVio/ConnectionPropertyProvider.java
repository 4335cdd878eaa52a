package RalbeVio;

// A connection-property table: a flat String[] with 19 fields per property (name, display name, type, default, ...).
interface ConnectionPropertyProvider {
	String[] getProperties();
}
