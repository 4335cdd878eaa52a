/*
 * The remoting server's admin statements, run on its settings: CREATE DATABASE name DBURL = 'connection
 * string' adds a database (granted to its creator), CREATE USER name IDENTIFIED BY 'password' adds a
 * user that may log in, GRANT privileges ON database TO user, ... grants the database ([acl]).
 */
package RalbeVio;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AdminStatements {
	private static final Pattern CREATE = Pattern.compile("(?is)\\s*CREATE\\s+((?:DATABASE|USER)\\s.*?)[\\s;]*");
	private static final Pattern GRANT = Pattern.compile("(?is)\\s*GRANT\\s+(.*?)[\\s;]*");

	private AdminStatements() {
	}

	/** Runs an admin statement: false when the statement is none. */
	static boolean run(String sql, MySqlSession session) throws Exception {
		Matcher m = CREATE.matcher(sql);
		if (m.matches()) {
			CreateStatement create = new CreateStatement(new Parser(m.group(1)));
			String name = unquote(create.getName());
			if (create.getKind() == AccessScope.USER) {
				session.settings.addUser(name, unquote(String.valueOf(create.findOption("PASSWORD").value)));
				session.settings.enableUser(name);
				return true;
			}
			Option url = create.findOption("DBURL");
			if (session.server.catalog.find(name) != null) {
				if (create.isIfExists()) {
					return true;
				}
				throw new java.sql.SQLException("Can't create database '" + name + "'; database exists", "HY000", 1007);
			}
			if (url == null) {
				throw new java.sql.SQLException("CREATE DATABASE " + name + " needs DBURL = 'connection string'.", "42000", 1064);
			}
			session.settings.addDatabase(name, unquote(String.valueOf(url.value)));
			session.settings.grant(name, session.user.getName());
			session.server.catalog.add(new Database(name));
			return true;
		}
		m = GRANT.matcher(sql);
		if (m.matches()) {
			Parser p = new Parser(m.group(1));
			ToClause to = new ToClause(p);
			String database = unquote(to.joinTarget.getSchema() != null ? to.joinTarget.getSchema() : to.joinTarget.getName());
			for (String user : to.columnAliases) {
				session.settings.grant(database, unquote(user));
			}
			return true;
		}
		return false;
	}

	private static String unquote(String s) {
		s = s.trim();
		return s.length() >= 2 && "'\"`".indexOf(s.charAt(0)) >= 0 && s.charAt(s.length() - 1) == s.charAt(0) ? s.substring(1, s.length() - 1) : s;
	}
}
