package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class SyslogTest {
	final BlockingQueue<Object[]> packets = new ArrayBlockingQueue<>(4);

	@Test
	void clientMessageIsReceivedAndParsedOnLoopback() throws Exception {
		int port;
		try (DatagramSocket probe = new DatagramSocket(0)) {
			port = probe.getLocalPort();
		}
		SyslogReceiver receiver = new SyslogReceiver((SyslogPacketListener) (fac, facDesc, sev, sevDesc, stamp, host, msg, rfc, raw, addr, p) ->
				packets.add(new Object[] {fac, facDesc, sev, sevDesc, stamp, host, msg, rfc, addr}), null);
		receiver.setLocalUdpPort(port);
		receiver.setActive(true);
		try {
			SyslogClient client = new SyslogClient();
			// SyslogClient exposes no setters: aim its engine at the receiver.
			Field f = SyslogClient.class.getDeclaredField("engine");
			f.setAccessible(true);
			SyslogReceiver engine = (SyslogReceiver) f.get(client);
			engine.setRemoteHost("127.0.0.1");
			engine.setRemotePort(port);
			client.sendFacilityMessage(20, "Oct  5 12:34:56", "3", "disk full");

			Object[] got = packets.poll(5, TimeUnit.SECONDS);
			assertNotNull(got, "no packet received");
			assertEquals(20, got[0]);
			assertEquals("Local Use 4", got[1]);
			assertEquals(3, got[2]);
			assertEquals("Error Condition", got[3]);
			assertEquals("Oct  5 12:34:56", got[4]);
			assertFalse(((String) got[5]).isEmpty());
			assertEquals("disk full", got[6]);
			assertEquals(true, got[7]);
			assertEquals("127.0.0.1", got[8]);
		} finally {
			receiver.setActive(false);
		}
	}

	@Test
	void rfc5424FieldsStructuredDataAndBadTimestamp() {
		String[] sdId = new String[1];
		SyslogReceiver[] self = new SyslogReceiver[1];
		SyslogReceiver receiver = new SyslogReceiver((SyslogPacketListener) (fac, facDesc, sev, sevDesc, stamp, host, msg, rfc, raw, addr, p) -> {
			packets.add(new Object[] {fac, sev, stamp, host, msg, rfc});
			if (rfc)
				sdId[0] = self[0].config("ReceivedAppName") + "|" + self[0].config("ReceivedSDElementCount") + "|" + self[0].config("ReceivedSDParamValue[1]");
		}, null);
		self[0] = receiver;
		receiver.parseMessage("<165>1 2003-10-11T22:14:15.003Z mymachine evntslog - ID47 [exampleSDID@32473 iut=\"3\" eventSource=\"App\"] An application event".getBytes(StandardCharsets.UTF_8), "10.0.0.1", 514);
		assertArrayEquals(new Object[] {20, 5, "2003-10-11T22:14:15.003Z", "mymachine", "An application event", true}, packets.poll());
		assertEquals("evntslog|1|App", sdId[0]);
		assertEquals("", receiver.config("ReceivedAppName"));

		receiver.parseMessage("<165>1 2003-13-11 mymachine app - - - text".getBytes(StandardCharsets.UTF_8), "10.0.0.1", 514);
		assertArrayEquals(new Object[] {0, 0, "", "", "", false}, packets.poll());
	}
}
