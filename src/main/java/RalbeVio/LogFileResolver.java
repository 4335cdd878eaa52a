/*
 * The path the remoting daemon logs to: the logfile setting made absolute, or null (no log) when it
 * is not set. The log format (0-3) does not change the path.
 */
package RalbeVio;

import java.io.File;

public class LogFileResolver {
	public static String a(String logFile, int logFormat) {
		return StringUtils.isEmpty(logFile) ? null : new File(logFile).getAbsolutePath();
	}
}
