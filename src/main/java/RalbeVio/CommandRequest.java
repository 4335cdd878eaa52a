/*
 * A command packet from the client: the command byte and what follows it.
 */
package RalbeVio;

import java.nio.charset.StandardCharsets;

final class CommandRequest {
	private static final String[] NAMES = { "COM_SLEEP", "COM_QUIT", "COM_INIT_DB", "COM_QUERY", "COM_FIELD_LIST",
			"COM_CREATE_DB", "COM_DROP_DB", "COM_REFRESH", "COM_SHUTDOWN", "COM_STATISTICS", "COM_PROCESS_INFO",
			"COM_CONNECT", "COM_PROCESS_KILL", "COM_DEBUG", "COM_PING", "COM_TIME", "COM_DELAYED_INSERT",
			"COM_CHANGE_USER", "COM_BINLOG_DUMP", "COM_TABLE_DUMP", "COM_CONNECT_OUT", "COM_REGISTER_SLAVE",
			"COM_STMT_PREPARE", "COM_STMT_EXECUTE", "COM_STMT_SEND_LONG_DATA", "COM_STMT_CLOSE", "COM_STMT_RESET",
			"COM_SET_OPTION", "COM_STMT_FETCH", "COM_DAEMON", "COM_BINLOG_DUMP_GTID", "COM_RESET_CONNECTION" };

	private final int type;
	private final byte[] data;

	CommandRequest(byte[] packet) {
		this.type = packet[0] & 0xFF;
		this.data = java.util.Arrays.copyOfRange(packet, 1, packet.length);
	}

	static String commandName(int type) {
		return type < NAMES.length ? NAMES[type] : "COM_" + type;
	}

	static String typeName(int type) {
		return commandName(type);
	}

	static String describe(int type) {
		return commandName(type);
	}

	int getType() {
		return type;
	}

	int getCommand() {
		return type;
	}

	byte[] getData() {
		return data;
	}

	/** The statement id of a COM_STMT_* command (its first 4 bytes). */
	long getStatementHandle() {
		return (data[0] & 0xFFL) | (data[1] & 0xFFL) << 8 | (data[2] & 0xFFL) << 16 | (data[3] & 0xFFL) << 24;
	}

	long getId() {
		return getStatementHandle();
	}

	/** The parameter of COM_STMT_SEND_LONG_DATA: param_id after the statement id, then the chunk. */
	int getParameterId() {
		return (data[4] & 0xFF) | (data[5] & 0xFF) << 8;
	}

	byte[] getLongData() {
		return java.util.Arrays.copyOfRange(data, 6, data.length);
	}

	/** The text of the command: the SQL of COM_QUERY, the database of COM_INIT_DB. */
	String getSql() {
		return new String(data, StandardCharsets.UTF_8);
	}

	/** The first argument, up to a NUL (the table of COM_FIELD_LIST). */
	String getArgument() {
		int end = 0;
		while (end < data.length && data[end] != 0) {
			end++;
		}
		return new String(data, 0, end, StandardCharsets.UTF_8);
	}
}
