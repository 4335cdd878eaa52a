package RalbeVio;

// Where a data-file object takes its configuration from: a folder, the standard it follows and the file name.
public class DataFileConfig {
	protected final String folder;
	protected final String standard;
	protected final String fileName;

	public DataFileConfig(String folder, String standard, String fileName) {
		this.folder = folder;
		this.standard = standard;
		this.fileName = fileName;
	}
}
