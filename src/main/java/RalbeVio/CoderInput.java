package RalbeVio;

// An input of a coder; getCount is the number of bytes read from it so far.
interface CoderInput extends InputChannel {
	long getCount();
}
