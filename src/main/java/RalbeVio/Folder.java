package RalbeVio;

// A 7z folder: its coders in order, the sizes of their outputs, and the packed streams it reads.
class Folder {
	final CoderList coders = new CoderList();
	final LongList unpackSizes = new LongList();
	final IntList streamIndices = new IntList();

	boolean isEncrypted() {
		for (Coder coder : coders) {
			if (coder.getCoderInfo().methodId == CoderInfo.AES) {
				return true;
			}
		}
		return false;
	}
}
