package RalbeVio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A named resource in a parent folder, read from the file system or, with the CLASSPATH scheme,
 * from the class path. environment names the settings set it belongs to.
 */
public class Resource {
	private final ResourceScheme scheme;
	private String name = "";
	private String parent = "";
	private String environment = "";

	public Resource(boolean fileSystem, ResourceScheme scheme) {
		this.scheme = fileSystem ? ResourceScheme.FILE : scheme;
	}

	public Resource() {
		this(true, ResourceScheme.FILE);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getEnvironment() {
		return environment;
	}

	public InputStream getInputStream() {
		if (scheme == ResourceScheme.CLASSPATH) {
			String path = parent.isEmpty() ? name : parent + "/" + name;
			InputStream in = Resource.class.getClassLoader().getResourceAsStream(path);
			if (in == null) {
				throw new ComponentException(404, "Resource not found: " + path);
			}
			return in;
		}
		try {
			return new FileInputStream(parent.isEmpty() ? new File(name) : new File(parent, name));
		} catch (FileNotFoundException e) {
			throw new ComponentException(404, "Resource not found: " + e.getMessage());
		}
	}
}
