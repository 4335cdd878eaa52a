package RalbeVio;

// A profile archive: named entries (such as Resources/jdbc.json) read as text.
public interface ProfileArchive {
	String a(String entryName, boolean required) throws Exception;
}
