package RalbeVio;

import java.util.ArrayList;
import java.util.List;

/*
 * The extended row type of a DER row descriptor: the element with the given tag, whose inner elements are kept
 * encoded (their layout is written nowhere).
 */
class RowTypeDescriptor {
	final List<byte[]> elements = new ArrayList<>();

	void read(InputHandle in, int tag) {
		in.beginSequence(tag);
		while (in.hasMore()) {
			elements.add(in.readElement());
		}
		in.endSequence();
	}
}
