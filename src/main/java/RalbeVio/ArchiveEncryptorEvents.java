package RalbeVio;

// Events of an ArchiveEncryptor.
public interface ArchiveEncryptorEvents {
	void onError(int code, String description);

	void onSignerDetails(String subject, String organization, String description, String[] varargs);

	void onProgress(long position, int count, int percent, boolean[] cancel);

	void onSignature(String signature, String description, String organization);

	void onSignatureDetails(String subject, String description, String organization, String location);

	void onLog(String message);

	void onFileStatus(String name, String path, int status);
}
