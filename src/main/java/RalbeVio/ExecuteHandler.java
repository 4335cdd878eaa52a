/*
 * COM_STMT_EXECUTE: binds the values the client sends (null bitmap, the types when newly bound, the
 * values in the binary protocol; a parameter with long data takes that, as text), runs the statement
 * through the driver on its database, and answers a binary result set or OK.
 */
package RalbeVio;

import java.nio.charset.StandardCharsets;
import java.sql.Types;

final class ExecuteHandler extends BaseHandler {
	private final QueryCache cache;

	ExecuteHandler(ServerContext context, Request request, QueryCache cache) {
		super(context, request);
		this.cache = cache;
	}

	@Override
	public Response execute(CommandRequest command) throws Exception {
		logger.log(2, connection.getId(), CommandRequest.commandName(command.getType()) + " " + command.getStatementHandle());
		CachedEntry entry = cache.find(command.getStatementHandle());
		if (entry == null) {
			throw ExceptionFactory.newException(new StatementException(ErrorBuilder.build("No prepared SQL statement.")));
		}
		byte[] d = command.getData();
		int n = entry.parameters.length;
		FilterContext params = new FilterContext();
		if (n > 0) {
			int nulls = 9;
			int pos = nulls + (n + 7) / 8;
			if (d[pos++] == 1) {
				for (int i = 0; i < n; i++, pos += 2) {
					entry.parameters[i] = (d[pos] & 0xFF) | (d[pos + 1] & 0xFF) << 8;
				}
			}
			int[] at = { pos };
			for (int i = 0; i < n; i++) {
				Object value;
				if (entry.values[i] != null) {
					value = new String((byte[]) entry.values[i], StandardCharsets.UTF_8);
				} else if ((d[nulls + i / 8] & (1 << (i % 8))) != 0) {
					value = null;
				} else {
					value = read(d, at, entry.parameters[i]);
				}
				entry.parameterValues[i] = value;
				params.add(new ParamDescriptor(String.valueOf(i + 1), sqlType(value), value));
			}
			java.util.Arrays.fill(entry.values, null);
		}
		ResultRows2 system = request.getSession().providers.answer(WhereBuilder.apply(entry.plan.sql, params), request.getSession());
		if (system != null) {
			return new ResultResponse(request, system, true);
		}
		MetaResultCursor cursor = entry.plan.execute(params);
		if (cursor.getColumnCount() == 0) {
			cursor.close();
			return new PreparedExecutionResult(serverContext, request, false);
		}
		return new ResultResponse(request, new ResultRows2(cursor), true);
	}

	/** A value of the binary protocol, by its MySQL type (the high byte is the unsigned flag). */
	private static Object read(byte[] d, int[] at, int type) {
		int pos = at[0];
		boolean unsigned = (type & 0x8000) != 0;
		switch (type & 0xFF) {
		case 1:
			at[0] += 1;
			return unsigned ? d[pos] & 0xFF : (int) d[pos];
		case 2:
		case 0x0D:
			at[0] += 2;
			return unsigned ? (int) le(d, pos, 2) : (int) (short) le(d, pos, 2);
		case 3:
		case 9:
			at[0] += 4;
			return unsigned ? le(d, pos, 4) : (long) (int) le(d, pos, 4);
		case 8:
			at[0] += 8;
			return unsigned ? new java.math.BigInteger(Long.toUnsignedString(le(d, pos, 8))) : (Object) le(d, pos, 8);
		case 4:
			at[0] += 4;
			return (double) Float.intBitsToFloat((int) le(d, pos, 4));
		case 5:
			at[0] += 8;
			return Double.longBitsToDouble(le(d, pos, 8));
		case 6:
			return null;
		case 7:
		case 0x0A:
		case 0x0C: {
			int len = d[pos] & 0xFF;
			at[0] += 1 + len;
			int y = len > 0 ? (int) le(d, pos + 1, 2) : 0, mo = len > 0 ? d[pos + 3] : 0, dd = len > 0 ? d[pos + 4] : 0;
			if ((type & 0xFF) == 0x0A) {
				return java.sql.Date.valueOf(java.time.LocalDate.of(Math.max(y, 1), Math.max(mo, 1), Math.max(dd, 1)));
			}
			int h = len > 4 ? d[pos + 5] : 0, mi = len > 4 ? d[pos + 6] : 0, s = len > 4 ? d[pos + 7] : 0;
			int micros = len > 7 ? (int) le(d, pos + 8, 4) : 0;
			return java.sql.Timestamp.valueOf(java.time.LocalDateTime.of(Math.max(y, 1), Math.max(mo, 1), Math.max(dd, 1), h, mi, s, micros * 1000));
		}
		case 0x0B: {
			int len = d[pos] & 0xFF;
			at[0] += 1 + len;
			long days = len > 0 ? le(d, pos + 2, 4) : 0;
			int h = len > 0 ? d[pos + 6] : 0, mi = len > 0 ? d[pos + 7] : 0, s = len > 0 ? d[pos + 8] : 0;
			return (d[pos + 1] == 1 && len > 0 ? "-" : "") + String.format("%02d:%02d:%02d", days * 24 + h, mi, s);
		}
		default: {
			long len = d[pos] & 0xFF;
			int head = 1;
			if (len == 0xFC) {
				len = le(d, pos + 1, 2);
				head = 3;
			} else if (len == 0xFD) {
				len = le(d, pos + 1, 3);
				head = 4;
			} else if (len == 0xFE) {
				len = le(d, pos + 1, 8);
				head = 9;
			}
			at[0] += head + (int) len;
			return new String(d, pos + head, (int) len, StandardCharsets.UTF_8);
		}
		}
	}

	private static long le(byte[] d, int pos, int bytes) {
		long v = 0;
		for (int i = bytes - 1; i >= 0; i--) {
			v = (v << 8) | (d[pos + i] & 0xFF);
		}
		return v;
	}

	private static int sqlType(Object v) {
		return v instanceof Integer ? Types.INTEGER : v instanceof Long ? Types.BIGINT : v instanceof Double ? Types.DOUBLE
				: v instanceof java.math.BigInteger ? Types.NUMERIC : v instanceof java.sql.Date ? Types.DATE
						: v instanceof java.sql.Timestamp ? Types.TIMESTAMP : Types.VARCHAR;
	}
}
