/*
 * Typed view over a FieldRecord whose slots 0 to 4 hold count, offset, limit, size and timeout.
 * Getters pass a fallback of -1 for timeout and 0 for the others, and setters store long fields.
 */
package RalbeVio;

class WindowSettings extends FieldRecord {
    /**
     * Slot 0 has a getter only and is read as an int.
     */
    public int getCount() {
        return intValue(getField(0), 0);
    }

    public long getOffset() {
        return longValue(getField(1), 0L);
    }

    public long getLimit() {
        return longValue(getField(2), 0L);
    }

    public long getSize() {
        return longValue(getField(3), 0L);
    }

    public long getTimeout() {
        return longValue(getField(4), -1L);
    }

    public void setOffset(long offset) {
        setField(toLongField(offset), 1);
    }

    public void setLimit(long limit) {
        setField(toLongField(limit), 2);
    }

    public void setSize(long count) {
        setField(toLongField(count), 3);
    }

    public void setTimeout(long millis) {
        setField(toLongField(millis), 4);
    }

    /**
     * Fixed flags and kind values are set at construction, before any slot is written.
     */
    public WindowSettings() {
        setFlags(toFlagsField(17L));
        setKind(192);
    }
}
