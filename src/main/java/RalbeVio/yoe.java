package RalbeVio;

// Receives the events an EncryptedClientWrapper relays.
public interface yoe {
	void a(byte[] data, String method, String err, String err1, boolean[] flags);

	void a(String text, int code, String detail);

	void a(int code, String text);

	void b(int code, String text);

	void a(int value);

	void a(String text);

	void a(int kind, long position, int count, byte[] data);

	void b(int value);
}
