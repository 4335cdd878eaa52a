package RalbeVio;

// An output of a coder; the expected size is 0 while unknown.
interface CoderOutput extends OutputChannel {
	long getExpectedSize();

	long getProcessedSize();

	void setSize(long size);
}
