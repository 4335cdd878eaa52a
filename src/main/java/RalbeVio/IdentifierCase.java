package RalbeVio;

// How identifiers are cased; the property table has no setting for it, so connections keep None.
public enum IdentifierCase {
	None
}
