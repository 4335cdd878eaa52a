/*
 * The remoting daemon's ini file (ini4j underneath, with backslashes taken as written): b(section)
 * says whether a section exists, b(section, key) gives a value or null, a(section) the keys in order.
 */
package RalbeVio;

import java.io.File;
import java.util.Vector;

import org.ini4j.Config;
import org.ini4j.Ini;
import org.ini4j.Profile;

public class ProfileConfig {
	private final Ini ini;

	private ProfileConfig(Ini ini) {
		this.ini = ini;
	}

	public static ProfileConfig load(String path) throws Exception {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		Ini ini = new Ini();
		Config config = ini.getConfig().clone();
		config.setEscape(false);
		ini.setConfig(config);
		ini.load(file);
		return new ProfileConfig(ini);
	}

	public boolean b(String section) {
		return ini.containsKey(section);
	}

	public String b(String section, String key) {
		Profile.Section s = ini.get(section);
		return s == null ? null : s.get(key);
	}

	public Vector<String> a(String section) {
		Profile.Section s = ini.get(section);
		return s == null ? null : new Vector<>(s.keySet());
	}
}
