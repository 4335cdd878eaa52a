package RalbeVio;

// A catalog of the metadata.
public class Catalog {
	private final String catalogName;

	public Catalog(String catalogName) {
		this.catalogName = catalogName;
	}

	public static Catalog[] fromNames(String[] names) {
		Catalog[] catalogs = new Catalog[names.length];
		for (int i = 0; i < names.length; i++)
			catalogs[i] = new Catalog(names[i]);
		return catalogs;
	}

	public String getCatalogName() {
		return catalogName;
	}
}
