package RalbeVio;

// A coder input that comes from outside the coder graph (an archive's packed stream).
interface ByteSource extends CoderInput {
}
