package RalbeVio;

// Receives the events of an SftpClient (SshSessionAdapter forwards them here).
public interface SshClientListener {
	void onEntryList(String name, int code, String text, int[] codes, String[] names, String[] values, String[] descriptions);

	void onFlags(String name, int code, boolean[] flags);

	void onFileInfo(String name, String path, String owner, int type, long size, String user, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int linkCount, String longName, boolean directory, int[] result);

	void onOperationStart(String name, String path, String target, boolean directory, int[] result);

	void onOperationEnd(String name, String path, String target, boolean directory, int[] result);

	void onStatus(String name, int code, String text);

	void onError(String name, int code, String text);

	void onRename(String name, String path, String oldPath, String newPath, int[] result);

	void onFileDetails(String name, String path, String owner, int type, int index, int count, long size, String user, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int linkCount, String longName, String[] extensions, boolean directory, int[] result);

	void onProgress(String name, String path, String target, long bytes, int percent, int[] result);

	void onOperationCancel(String name, String path, String target, boolean directory, int[] result);

	void onLink(String name, String path, String linkPath, String target, int type, boolean directory, int[] result);

	void onTransferComplete(String name, String path, String target, long bytes, boolean directory, int[] result);

	void onFileInfoBatch(String name, String path, String owner, int count, int[] types, long[] sizes, String[] users, String[] groups, int[] permissions, long[] accessTimes, long[] createTimes, long[] modifyTimes, int[] flags, int[] linkCounts, String[] longNames, int[] results);

	void onLog(String name, int level, String message, String detail);

	void onAttributes(String name, String path, String target, int count, String[] names, int[] result);

	void onDirectoryInfo(String name, String path, String owner, int type, long size, String user, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int linkCount, String longName, boolean directory, int[] result);

	void onMessage(String name, String text);

	void onServerAuthentication(String name, String host, String fingerprint, String algorithm, String subject, boolean[] accepted, boolean[] remembered, String[] keys, String[] values, String status);
}
