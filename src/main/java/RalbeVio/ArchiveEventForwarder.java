/*
 * Creates an ArchiveComponent that reports its events back to this object, and relays each event
 * to an optional ArchiveEventListener. The constructor builds the component, applies default
 * settings while its initializing flag is set, and then clears the flag. After that, each callback
 * goes straight to the listener if one is present and is dropped if not.
 */
package RalbeVio;

public class ArchiveEventForwarder implements ArchiveComponentEvents {

  private ArchiveComponent archive;
  private ArchiveEventListener listener;

  public ArchiveEventForwarder() {
    this(null);
  }

  public ArchiveEventForwarder(ArchiveEventListener listener) {
    this(listener, null);
  }

  /**
   * When parent is null, the forwarder itself is given to the component as parent, so the
   * component never receives a null owner.
   */
  public ArchiveEventForwarder(ArchiveEventListener listener, Object parent) {
    archive = null;
    this.listener = null;
    this.listener = listener;
    try {
      archive = new ArchiveComponent(this, parent == null ? this : parent);
      // Defaults are applied only while initializing is true, and the flag is cleared after the
      // block.
      archive.initializing = true;
      {
        archive.setEnabled(false);
        archive.setArchiveName("");
        archive.setLevel(4);
        archive.setMode(0);
        archive.setPassword("");
        archive.setSourcePath("");
        archive.setTargetPath("");
      }
    } catch (ComponentException e) {
    }
    archive.initializing = false;
  }

  /**
   * Delegates to the component and rethrows any ComponentException wrapped in SparkSqlException,
   * so callers deal with one exception type.
   */
  public String decodeString(String s) {
    try {
      return archive.decodeString(s);
    } catch (ComponentException e) {
      throw new SparkSqlException(e);
    }
  }

  /**
   * Array arguments are passed by reference, so values the listener stores in them reach the
   * component.
   */
  @Override
  public void onItemStatus(int itemIndex, boolean mode[]) {
    if (listener != null) listener.onItemStatus(itemIndex, mode);
  }

  @Override
  public void onItemIndex(int itemIndex) {
    if (listener != null) listener.onItemIndex(itemIndex);
  }

  @Override
  public void onItemInfo(String fileType, int modifyDate,
      int createDate, String fileSize, boolean readOnly[]) {
    if (listener != null) listener.onItemInfo(fileType, modifyDate, createDate, fileSize, readOnly);
  }

  @Override
  public void onNames(String filePath[], boolean mode[]) {
    if (listener != null) listener.onNames(filePath, mode);
  }

  @Override
  public void onData(byte buffer[], String password, long itemIndex, int offset) {
    if (listener != null) listener.onData(buffer, password, itemIndex, offset);
  }
}
