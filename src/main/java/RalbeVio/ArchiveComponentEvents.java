package RalbeVio;

// Events of an ArchiveComponent.
public interface ArchiveComponentEvents {
	void onItemStatus(int itemIndex, boolean[] mode);

	void onItemIndex(int itemIndex);

	void onItemInfo(String fileType, int modifyDate, int createDate, String fileSize, boolean[] readOnly);

	void onNames(String[] filePath, boolean[] mode);

	void onData(byte[] buffer, String password, long itemIndex, int offset);
}
