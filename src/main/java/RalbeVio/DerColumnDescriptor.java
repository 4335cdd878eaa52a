package RalbeVio;

import java.util.Vector;

/*
 * One DER column descriptor of a row descriptor, kept as its encoded element (its inner layout is written
 * nowhere). readAll reads every element left in the element entered.
 */
class DerColumnDescriptor {
	final byte[] encoded;

	DerColumnDescriptor(byte[] encoded) {
		this.encoded = encoded;
	}

	static void readAll(InputHandle in, Vector<DerColumnDescriptor> columns) {
		while (in.hasMore()) {
			columns.add(new DerColumnDescriptor(in.readElement()));
		}
	}
}
