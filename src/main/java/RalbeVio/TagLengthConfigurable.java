package RalbeVio;

public interface TagLengthConfigurable {
	void setTagBits(int bits);

	int getTagBits();

	void setIv(byte[] iv);
}
