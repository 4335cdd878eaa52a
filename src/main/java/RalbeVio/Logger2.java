package RalbeVio;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

// The driver's log: lines at or under the Verbosity level, of the modules named by LogModules (all when empty),
// appended to the Logfile.
public class Logger2 {
	private final String logfile;
	private final int verbosity;
	private final String[] modules;

	public Logger2(String logfile, int verbosity, String logModules) {
		this.logfile = logfile;
		this.verbosity = verbosity;
		this.modules = PropertyUtils.tokenize(logModules, true, ";");
	}

	public int getVerbosity() {
		return verbosity;
	}

	public void log(int level, LogCategory category, String format, Object... args) {
		if (!enabled(level, category))
			return;
		write(level, category, PropertyUtils.format(format, args));
	}

	public void log(int level, LogCategory category, Exception e) {
		if (!enabled(level, category))
			return;
		write(level, category, PropertyUtils.getMessage(e) + (verbosity >= 3 ? System.lineSeparator() + StringUtils.stackTraceToString(e) : ""));
	}

	private boolean enabled(int level, LogCategory category) {
		if (level > verbosity)
			return false;
		if (modules.length == 0)
			return true;
		for (String m : modules)
			if (category.getName().toLowerCase().startsWith(m.toLowerCase()))
				return true;
		return false;
	}

	private synchronized void write(int level, LogCategory category, String message) {
		String line = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + " " + level + " [" + category.getName() + "]"
				+ (category.getConnection() != null ? " [" + category.getConnection() + "]" : "") + " " + message;
		try (PrintWriter out = new PrintWriter(new FileWriter(logfile, true))) {
			out.println(line);
		} catch (IOException e) {
			// the log must never break the connection
		}
	}
}
