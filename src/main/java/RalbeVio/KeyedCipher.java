package RalbeVio;

public interface KeyedCipher {
	void setKey(byte[] key);
}
