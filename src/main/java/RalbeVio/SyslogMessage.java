package RalbeVio;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * An outgoing syslog message in the RFC 3164 form "<PRI>TIMESTAMP HOSTNAME MSG". The text-only form
 * is sent as user-level (1), notice (5); an empty date means now.
 */
class SyslogMessage {
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MMM ppd HH:mm:ss", Locale.ENGLISH);
	private final int facility;
	private final String date;
	private final int severity;
	private final String text;

	SyslogMessage(String text) {
		this(1, "", "5", text);
	}

	SyslogMessage(int facility, String date, String severity, String text) {
		this.facility = facility;
		this.date = date;
		this.severity = Integer.parseInt(severity.trim());
		this.text = text;
	}

	byte[] toBytes() {
		String stamp = date == null || date.isEmpty() ? STAMP.format(LocalDateTime.now()) : date;
		return ("<" + (facility * 8 + severity) + ">" + stamp + " " + localHostName() + " " + text).getBytes(StandardCharsets.UTF_8);
	}

	private static String localHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}
}
