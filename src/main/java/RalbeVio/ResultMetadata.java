/*
 * Mutable holder for descriptive attributes of a result: name, alias, type, format and encoding
 * strings, owner, schema, table and path, plus a payload byte array and a column list. Every
 * string starts as the empty string and the payload as Constants.EMPTY_BYTES, so a fresh instance
 * returns no nulls. Setters accept any value, including null, without checks.
 */
package RalbeVio;

import java.util.Vector;

public class ResultMetadata {
    /**
     * getPayload returns this array itself, so a caller who changes its contents changes the
     * stored payload.
     */
    private byte[] payload = Constants.EMPTY_BYTES;
    private int index = 0;
    private String name = "";
    private String alias = "";
    private String type = "";
    private String format = "";
    private String charset = "";
    private String encoding = "";
    private String comment = "";
    private String owner = "";
    private String schema = "";
    private String table = "";
    private String path = "";
    private String label = "";
    private String description = "";
    private boolean flag = false;
    private String title = "";
    private String subject = "";
    /**
     * Raw Vector; the class does not fix its element type.
     */
    private Vector columns = new Vector();

    /**
     * Package-private, so instances are created only within this package.
     */
    ResultMetadata() {
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] payload) {
        // Incoming bytes pass through ByteArrayUtil.copy before they are stored.
        this.payload = ByteArrayUtil.copy(payload);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns the stored Vector, so additions made through it are seen by every holder of this
     * object.
     */
    public Vector getColumns() {
        return this.columns;
    }

    public void setColumns(Vector columns) {
        // Keeps the caller's Vector itself, so later changes by the caller show up here.
        this.columns = columns;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getCharset() {
        return this.charset;
    }

    public void setCharset(String encoding2) {
        this.charset = encoding2;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Index starts at 0, and no range check is applied.
     */
    public void setIndex(int i) {
        this.index = i;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public void setEncoding(String encoding2) {
        this.encoding = encoding2;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment2) {
        this.comment = comment2;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner2) {
        this.owner = owner2;
    }

    public String getSchema() {
        return this.schema;
    }

    public void setSchema(String schema2) {
        this.schema = schema2;
    }

    public String getTable() {
        return this.table;
    }

    public void setTable(String table2) {
        this.table = table2;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path2) {
        this.path = path2;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag2) {
        this.flag = flag2;
    }
}
