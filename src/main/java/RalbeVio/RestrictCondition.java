package RalbeVio;

/**
 * Who may run a script: a comma-separated list of users and of roles ("*" for everyone). allow
 * says whether a match grants access; type 0 is a condition on the script itself.
 */
public class RestrictCondition {
	public int type;
	public boolean allow = true;
	private final String users;
	private final String roles;
	private String scriptPath;

	public RestrictCondition(String users, String roles, String scriptPath) {
		this.users = TextUtil.nullToEmpty(users);
		this.roles = TextUtil.nullToEmpty(roles);
		this.scriptPath = scriptPath;
	}

	// Whether the current HTTP user is one of the users (roles are not known to this program).
	public boolean check(ScriptContext context) {
		HttpContext http = HttpContextHolder.current();
		String user = http == null ? null : http.getUser();
		for (String u : Tokens.split(users, ",", true, false)) {
			if (u.equals("*") || u.equals(user)) {
				return true;
			}
		}
		return false;
	}

	public String getMessage() {
		return users.isEmpty() && roles.isEmpty() ? "" : " Allowed: " + users + (roles.isEmpty() ? "" : " (roles " + roles + ")") + ".";
	}

	public String getPrompt() {
		return scriptPath;
	}

	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}
}
