package RalbeVio;

// Events of a MessageClient component.
public interface lwa {
	void a(byte[] data, String method, String err, String err1, boolean[] flags);

	void a(String text, int code, String detail);

	void a(int code, String text);

	void b(int code, String text);

	void b(int value);

	void b_(String text);

	void a(int kind, long position, int count, byte[] data);

	void a(int value);
}
