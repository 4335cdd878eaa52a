package RalbeVio;

public interface NonceGenerating {
	void setGenerateNonce(boolean generate);
}
