/*
 * Builds the packets the remoting server sends (MySQL client/server protocol 4.1): the initial
 * handshake, the auth switch, OK, ERR and EOF, and the result set packets.
 */
package RalbeVio;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class MySqlPackets {
	static final int DEFAULT_BUFFER_SIZE = 16384;
	static final String NATIVE_PASSWORD = "mysql_native_password";
	/** utf8_general_ci */
	static final int CHARSET = 33;
	static final int SERVER_STATUS_AUTOCOMMIT = 2;

	private MySqlPackets() {
	}

	/** Initial Handshake v10 with a 20-byte scramble and mysql_native_password. */
	static byte[] handshakePacket(PacketBuffer b, String version, int connectionId, byte[] scramble, int capabilities) {
		b.reset();
		b.int1(10).nulString(version, StandardCharsets.UTF_8).int4(connectionId);
		b.bytes(java.util.Arrays.copyOfRange(scramble, 0, 8)).int1(0);
		b.int2(capabilities & 0xFFFF).int1(CHARSET).int2(SERVER_STATUS_AUTOCOMMIT).int2(capabilities >>> 16);
		b.int1(scramble.length + 1).bytes(new byte[10]);
		b.bytes(java.util.Arrays.copyOfRange(scramble, 8, scramble.length)).int1(0);
		b.nulString(NATIVE_PASSWORD, StandardCharsets.UTF_8);
		return b.packet(0);
	}

	static byte[] authSwitchPacket(PacketBuffer b, int seq, byte[] scramble) {
		b.reset();
		b.int1(0xFE).nulString(NATIVE_PASSWORD, StandardCharsets.UTF_8).bytes(scramble).int1(0);
		return b.packet(seq);
	}

	static byte[] okPacket(PacketBuffer b, int seq, long affectedRows, int status) {
		b.reset();
		b.int1(0).lenenc(affectedRows).lenenc(0).int2(status).int2(0);
		return b.packet(seq);
	}

	static byte[] errorPacket(int seq, SqlError error, Charset charset) {
		PacketBuffer b = new PacketBuffer();
		b.int1(0xFF).int2(error.code).bytes(("#" + error.state).getBytes(StandardCharsets.US_ASCII));
		b.bytes(error.message == null ? new byte[0] : error.message.getBytes(charset));
		return b.packet(seq);
	}

	static byte[] eofPacket(PacketBuffer b, int seq, int warnings, int status, boolean streaming) {
		b.reset();
		b.int1(0xFE).int2(warnings).int2(status | SERVER_STATUS_AUTOCOMMIT);
		return b.packet(seq);
	}

	static byte[] columnCountPacket(PacketBuffer b, int seq, int count, Object unused) {
		b.reset();
		b.lenenc(count);
		return b.packet(seq);
	}

	/** Column Definition 41: catalog def, no schema, the origin as table, the column's name and type. */
	static byte[] columnDefinitionPacket(PacketBuffer b, int seq, ColumnDescriptor column, String origin, boolean unused,
			Charset charset) {
		int type = mysqlType(column.getType());
		boolean binary = type == 0xFC;
		b.reset();
		b.lenencString("def", charset).lenencString("", charset).lenencString(origin, charset).lenencString(origin, charset);
		b.lenencString(column.getName(), charset).lenencString(column.getName(), charset);
		b.int1(0x0C).int2(binary ? 63 : CHARSET).int4(binary ? 0xFFFFFF : 0xFFFF).int1(type).int2(0);
		b.int1(type == 4 || type == 5 || type == 0xF6 ? 31 : 0).int2(0);
		return b.packet(seq);
	}

	/** The MySQL column type of a java.sql.Types value. */
	static int mysqlType(int jdbcType) {
		switch (jdbcType) {
		case java.sql.Types.TINYINT:
		case java.sql.Types.BOOLEAN:
		case java.sql.Types.BIT:
			return 1;
		case java.sql.Types.SMALLINT:
			return 2;
		case java.sql.Types.INTEGER:
			return 3;
		case java.sql.Types.REAL:
		case java.sql.Types.FLOAT:
			return 4;
		case java.sql.Types.DOUBLE:
			return 5;
		case java.sql.Types.BIGINT:
			return 8;
		case java.sql.Types.DECIMAL:
		case java.sql.Types.NUMERIC:
			return 0xF6;
		case java.sql.Types.DATE:
			return 0x0A;
		case java.sql.Types.TIME:
			return 0x0B;
		case java.sql.Types.TIMESTAMP:
			return 0x0C;
		case java.sql.Types.BINARY:
		case java.sql.Types.VARBINARY:
		case java.sql.Types.LONGVARBINARY:
		case java.sql.Types.BLOB:
			return 0xFC;
		default:
			return 0xFD;
		}
	}

	/** The MySQL name of a java.sql.Types value's column type (SHOW COLUMNS, INFORMATION_SCHEMA.COLUMNS). */
	static String typeName(int jdbcType) {
		switch (mysqlType(jdbcType)) {
		case 1:
			return jdbcType == java.sql.Types.TINYINT ? "tinyint" : "bit";
		case 2:
			return "smallint";
		case 3:
			return "int";
		case 4:
			return "float";
		case 5:
			return "double";
		case 8:
			return "bigint";
		case 0xF6:
			return "decimal";
		case 0x0A:
			return "date";
		case 0x0B:
			return "time";
		case 0x0C:
			return "datetime";
		case 0xFC:
			return "blob";
		default:
			return "varchar";
		}
	}

	/** A text row (each value length-encoded, NULL as 0xFB) into the row's packet stream. */
	static void writeRow(PacketOutput out, ResultRows2 rows, int row, Charset charset) throws Exception {
		writeRowCached(out, rows, row, charset, new RowCache(charset));
	}

	static void writeRowCached(PacketOutput out, ResultRows2 rows, int row, Charset charset, RowCache cache) throws Exception {
		if (rows.binary) {
			writeBinaryRow(out, rows, row, charset, cache);
			return;
		}
		for (int c = 0; c < rows.getColumnCount(); c++) {
			Object value = rows.getValue(row, c);
			cache.buffer.reset();
			if (value == null) {
				cache.buffer.int1(0xFB);
			} else if (value instanceof byte[]) {
				cache.buffer.lenenc(((byte[]) value).length).bytes((byte[]) value);
			} else {
				cache.buffer.lenencString(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString(), cache.charset);
			}
			byte[] bytes = cache.buffer.payload();
			out.write(bytes, 0, bytes.length);
		}
	}

	/** A binary protocol row: 0x00, the NULL bitmap (offset 2), each value as its column's type. */
	private static void writeBinaryRow(PacketOutput out, ResultRows2 rows, int row, Charset charset, RowCache cache) throws Exception {
		int n = rows.getColumnCount();
		byte[] nulls = new byte[(n + 9) / 8];
		PacketBuffer b = cache.buffer;
		b.reset();
		for (int c = 0; c < n; c++) {
			Object v = rows.getValue(row, c);
			if (v == null) {
				nulls[(c + 2) / 8] |= 1 << ((c + 2) % 8);
				continue;
			}
			switch (mysqlType(rows.getColumn(c).getType())) {
			case 1:
				b.int1(v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue());
				break;
			case 2:
				b.int2(((Number) v).intValue());
				break;
			case 3:
				b.int4(((Number) v).intValue() & 0xFFFFFFFFL);
				break;
			case 8:
				b.intN(((Number) v).longValue(), 8);
				break;
			case 4:
				b.int4(Float.floatToIntBits(((Number) v).floatValue()) & 0xFFFFFFFFL);
				break;
			case 5:
				b.intN(Double.doubleToLongBits(((Number) v).doubleValue()), 8);
				break;
			case 0x0A:
			case 0x0C: {
				java.time.LocalDateTime t = v instanceof java.sql.Timestamp ? ((java.sql.Timestamp) v).toLocalDateTime()
						: v instanceof java.sql.Date ? ((java.sql.Date) v).toLocalDate().atStartOfDay()
								: java.time.LocalDateTime.parse(v.toString().replace(' ', 'T'));
				b.int1(11).int2(t.getYear()).int1(t.getMonthValue()).int1(t.getDayOfMonth()).int1(t.getHour()).int1(t.getMinute())
						.int1(t.getSecond()).int4(t.getNano() / 1000);
				break;
			}
			case 0x0B: {
				java.time.LocalTime t = v instanceof java.sql.Time ? ((java.sql.Time) v).toLocalTime() : java.time.LocalTime.parse(v.toString());
				b.int1(8).int1(0).int4(0).int1(t.getHour()).int1(t.getMinute()).int1(t.getSecond());
				break;
			}
			default:
				if (v instanceof byte[]) {
					b.lenenc(((byte[]) v).length).bytes((byte[]) v);
				} else {
					b.lenencString(v.toString(), charset);
				}
			}
		}
		byte[] values = b.payload();
		out.write(new byte[] { 0 }, 0, 1);
		out.write(nulls, 0, nulls.length);
		out.write(values, 0, values.length);
	}

	/** The scratch buffer rows are encoded in. */
	static final class RowCache {
		final Charset charset;
		final PacketBuffer buffer = new PacketBuffer();

		RowCache(Charset charset) {
			this.charset = charset;
		}
	}
}
