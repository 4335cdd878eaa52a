package RalbeVio;

// The connection settings a metadata entry is made with.
public class MetadataSettings {
	public IdentifierCase identifierCase = IdentifierCase.None;
	public boolean upperCaseIdentifiers;
}
