/*
 * COM_QUERY. The statements on the session's variables are answered here: SET (names, @@ and
 * GLOBAL/SESSION forms; an unknown system variable is ERR 1193) and SELECT @@variable [, ...]
 * [LIMIT n]. Other statements run on the driver connection of the current database: rows are
 * streamed back as a result set, a statement without rows is answered OK, and an error of the
 * server or the driver is ERR.
 */
package RalbeVio;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RemovePermissionsHandler extends BaseHandler {
	private static final Pattern SET = Pattern.compile("(?is)\\s*SET\\s+(.*?)[\\s;]*");
	private static final Pattern ASSIGNMENT = Pattern
			.compile("(?is)\\s*(?:(GLOBAL|SESSION|LOCAL)\\s+|@@(?:(global|session|local)\\.)?)?([A-Za-z_][\\w$]*)\\s*(?:=|:=)\\s*(.*?)\\s*");
	private static final Pattern SELECT_VARIABLES = Pattern.compile("(?is)\\s*SELECT\\s+(@@.*?)(?:\\s+LIMIT\\s+\\d+)?[\\s;]*");
	private static final Pattern VARIABLE = Pattern
			.compile("(?is)\\s*@@(?:(global|session|local)\\.)?([A-Za-z_][\\w$]*)(?:\\s+(?:AS\\s+)?([\\w$]+|`[^`]*`|'[^']*'))?\\s*");

	RemovePermissionsHandler(ServerContext context, Request request) {
		super(context, request);
	}

	@Override
	public Response execute(CommandRequest command) throws Exception {
		String sql = command.getSql();
		logger.log(2, connection.getId(), CommandRequest.commandName(command.getType()) + " " + sql);
		MySqlSession session = request.getSession();
		Response prepared = SqlPrepareStatements.run(sql, serverContext);
		if (prepared != null) {
			return prepared;
		}
		Matcher m = SET.matcher(sql);
		if (m.matches()) {
			return set(session, m.group(1));
		}
		m = SELECT_VARIABLES.matcher(sql);
		if (m.matches()) {
			return selectVariables(session, m.group(1));
		}
		if (AdminStatements.run(sql, session)) {
			return new PreparedExecutionResult(serverContext, request, false);
		}
		ResultRows2 system = session.providers.answer(sql, session);
		if (system != null) {
			return new ResultResponse(request, system);
		}
		Response denied = denied(serverContext, sql);
		if (denied != null) {
			return denied;
		}
		MetaResultCursor cursor = session.planner().executeQuery(sql, null);
		if (cursor.getColumnCount() == 0) {
			cursor.close();
			return new PreparedExecutionResult(serverContext, request, false);
		}
		return new ResultResponse(request, new ResultRows2(cursor));
	}

	/** ERR 1044 when the [acl] grants of the current database leave the user out; null when the statement may run. */
	static Response denied(ServerContext context, String sql) {
		MySqlSession session = context.getSession();
		if (PrivilegeChecker.resolve(context.privileges, context.privileges.forCatalog(context.getDatabase())).isAllowed(session.user.getName(),
				"COM_QUERY")) {
			return null;
		}
		return new ErrorResponse(context, ErrorResult.factory.create(Messages.format("Access denied for user '{0}'@'{1}'. {2}",
				session.user.getName(), session.user.getHost(),
				Messages.format("The user {0} does not have the permission for {1}", session.user.getName(), sql))));
	}

	private Response set(MySqlSession session, String assignments) {
		for (String assignment : assignments.split(",(?=(?:[^']*'[^']*')*[^']*$)")) {
			if (assignment.trim().toUpperCase().startsWith("NAMES ")) {
				String charset = unquote(assignment.trim().substring(6).trim().split("\\s+")[0]);
				for (String name : new String[] { "character_set_client", "character_set_connection", "character_set_results" }) {
					session.scope.set(name, charset);
				}
				continue;
			}
			Matcher a = ASSIGNMENT.matcher(assignment);
			if (!a.matches()) {
				return new ErrorResponse(request, SqlError.SERVER_ERROR.withMessage("Unsupported SET: " + assignment.trim()));
			}
			String scope = a.group(1) != null ? a.group(1) : a.group(2);
			String name = a.group(3);
			if (!session.scope.contains(name)) {
				return new ErrorResponse(request, new SqlError(1193, "HY000", "Unknown system variable '" + name + "'"));
			}
			String value = unquote(a.group(4));
			(scope != null && scope.equalsIgnoreCase("GLOBAL") ? session.scope.getGlobals() : session.scope).set(name, value);
		}
		return new PreparedExecutionResult(serverContext, request, false);
	}

	private Response selectVariables(MySqlSession session, String list) {
		List<ColumnDescriptor> columns = new ArrayList<>();
		List<Object> row = new ArrayList<>();
		for (String item : list.split(",")) {
			Matcher v = VARIABLE.matcher(item);
			if (!v.matches()) {
				return new ErrorResponse(request, SqlError.SERVER_ERROR.withMessage("Unsupported select: " + item.trim()));
			}
			SessionScope scope = "global".equalsIgnoreCase(v.group(1)) ? session.scope.getGlobals() : session.scope;
			if (!scope.contains(v.group(2))) {
				return new ErrorResponse(request, new SqlError(1193, "HY000", "Unknown system variable '" + v.group(2) + "'"));
			}
			columns.add(new ColumnDescriptor(v.group(3) != null ? unquote(v.group(3)) : item.trim(), Types.VARCHAR));
			row.add(scope.get(v.group(2)));
		}
		List<Object[]> rows = new ArrayList<>();
		rows.add(row.toArray());
		return new ResultResponse(request, new ResultRows2(1, columns.toArray(new ColumnDescriptor[0]), rows));
	}

	private static String unquote(String s) {
		s = s.trim();
		if (s.length() >= 2 && (s.charAt(0) == '\'' || s.charAt(0) == '"' || s.charAt(0) == '`') && s.charAt(s.length() - 1) == s.charAt(0)) {
			return s.substring(1, s.length() - 1);
		}
		return s;
	}
}
