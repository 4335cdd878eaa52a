/*
 * Options of a SqlBuilder. In write mode the builder writes the head of a statement that the
 * caller continues (INSERT INTO TABLE t followed by the rows), so the text ends with a blank.
 */
package RalbeVio;

public class SqlOptions {
    private boolean writeMode;

    public boolean isWriteMode() {
        return writeMode;
    }

    public void setWriteMode(boolean writeMode) {
        this.writeMode = writeMode;
    }
}
