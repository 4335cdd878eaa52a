package RalbeVio;

// A value of a row: read takes length bytes of the row from offset; writeTo writes it with its type.
abstract class BaseValue {
	int length;
	int type;

	protected int read(byte[] rowData, int offset) {
		return offset + length;
	}

	// With no bytes of its own the value is written empty.
	public void writeTo(ValueWriter out) throws ServiceException {
		out.writeBytes(Constants.EMPTY_BYTES, type);
	}
}
