package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

// The component forwarders: settings applied at construction, read back and changed through the
// component, and events relayed to the listener.
class ForwarderTest {

	@Test
	void archiveForwarderSettingsAndEvents() {
		List<String> seen = new ArrayList<>();
		ArchiveEventForwarder forwarder = new ArchiveEventForwarder(new ArchiveEventListener() {
			public void onItemStatus(int itemIndex, boolean[] mode) {
				mode[0] = true;
			}

			public void onItemIndex(int itemIndex) {
				seen.add("index " + itemIndex);
			}

			public void onItemInfo(String fileType, int modifyDate, int createDate, String fileSize, boolean[] readOnly) {
			}

			public void onNames(String[] filePath, boolean[] mode) {
			}

			public void onData(byte[] buffer, String password, long itemIndex, int offset) {
			}
		});
		assertEquals("4", forwarder.decodeString("Level"));
		assertEquals("", forwarder.decodeString("level = 7"));
		assertEquals("7", forwarder.decodeString("Level"));
		assertEquals(607, assertThrows(SparkSqlException.class, () -> forwarder.decodeString("NoSuch")).getErrorCode());
		boolean[] answer = new boolean[1];
		forwarder.onItemStatus(1, answer);
		forwarder.onItemIndex(3);
		assertTrue(answer[0]);
		assertEquals(List.of("index 3"), seen);
		assertEquals("AES128", new ArchiveOptionsForwarder().decodeString("EncryptionAlgorithm"));
		assertEquals("sha-256", new EncryptionOptionsForwarder().decodeString("DigestAlgorithm"));
	}

	@Test
	void anEngineRefusalReachesTheWrappersCallerAsSparkSqlException() {
		assertEquals(201, assertThrows(SparkSqlException.class, () -> new SqlClientWrapper().sendSimple(null)).getErrorCode());
	}

	@Test
	void encryptedClientWritesThroughEvents() {
		List<String> seen = new ArrayList<>();
		EncryptedClientWrapper client = new EncryptedClientWrapper(new yoe() {
			public void a(byte[] data, String method, String err, String err1, boolean[] flags) {
			}

			public void a(String text, int code, String detail) {
			}

			public void a(int code, String text) {
			}

			public void b(int code, String text) {
			}

			public void a(int value) {
				seen.add("a " + value);
			}

			public void a(String text) {
			}

			public void a(int kind, long position, int count, byte[] data) {
				seen.add(position + ":" + new String(data));
			}

			public void b(int value) {
				seen.add("b " + value);
			}
		});
		client.writeString("hello");
		client.writeRecord(7, "get", "x", "y");
		client.b(1);
		assertEquals(List.of("0:hello", "5:7 get x y", "a 1"), seen);
		assertEquals("3DES", client.readString("m:String"));
	}
}
