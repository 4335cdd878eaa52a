/*
 * Holds a binary column value sliced from row data and writes it as bytes, falling back to the
 * base behavior when no bytes were captured.
 */
package RalbeVio;

class ByteArrayValue extends BaseValue {
    byte[] binaryValue = null;

    @Override
    public void writeTo(ValueWriter out) throws ServiceException {
        if (binaryValue != null) {
            out.writeBytes(binaryValue, type);
        } else {
            super.writeTo(out);
        }
    }

    @Override
    protected int read(final byte[] rowData, int offset) {
        // A zero length leaves binaryValue null, so writeTo uses the base writer.
        if (length > 0) {
            binaryValue = ByteUtils.slice(rowData, offset, length);
        }
        return super.read(rowData, offset);
    }
}
