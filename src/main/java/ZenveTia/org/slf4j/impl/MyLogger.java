/*
 * Adapts SLF4J-style logging calls onto a Logger2 sink. Each trace, debug, info, warn and error
 * overload either calls log directly or goes through formatAndLog, which first runs
 * MessageFormatter. Levels are integers from 1 (error) to 5 (trace), and a message is written only
 * when its level is at most currentLogLevel and a sink is set. The sink, the level and a
 * connection id are plain fields set through setters, and MyLoggerFactory fills in the ones still
 * unset. Until both a sink and a positive level are present, every call is dropped.
 */
package ZenveTia.org.slf4j.impl;

import RalbeVio.Logger2;
import RalbeVio.LogCategory;
import RalbeVio.StringUtils;

import ZenveTia.org.slf4j.helpers.FormattingTuple;
import ZenveTia.org.slf4j.helpers.MarkerIgnoringBase;
import ZenveTia.org.slf4j.helpers.MessageFormatter;

public class MyLogger extends MarkerIgnoringBase {
    /**
     * Higher numbers are more verbose. With currentLogLevel 3, isLevelEnabled passes ERROR (1),
     * WARN (2) and INFO (3) and rejects DEBUG (4) and TRACE (5).
     */
    private static final int LOG_LEVEL_TRACE = 5;
    private static final int LOG_LEVEL_DEBUG = 4;
    private static final int LOG_LEVEL_INFO = 3;
    private static final int LOG_LEVEL_WARN = 2;
    private static final int LOG_LEVEL_ERROR = 1;

    /**
     * Zero, the default, is below every level constant, so a fresh logger writes nothing.
     * MyLoggerFactory treats any value of 0 or less as unset and copies in the connection logger's
     * level.
     */
    protected int currentLogLevel = 0;

    private String userConnectionId;
    private Logger2 logger;

    /**
     * Shared sink for every level method: it prefixes the level name, appends the throwable's
     * stack trace on a new line and hands the text on. A call is dropped silently when its level
     * is disabled or no Logger2 is set.
     */
    private void log(int level, String message, Throwable t) {
        if (isLevelEnabled(level) && logger != null) {
            String levelPrefix = "";
            // All five level constants have a case; the empty prefix is left only for a number
            // outside them.
            switch (level) {
                case LOG_LEVEL_ERROR:
                    levelPrefix = "ERROR: ";
                    break;
                case LOG_LEVEL_WARN:
                    levelPrefix = "WARN: ";
                    break;
                case LOG_LEVEL_INFO:
                    levelPrefix = "INFO: ";
                    break;
                case LOG_LEVEL_DEBUG:
                    levelPrefix = "DEBUG: ";
                    break;
                case LOG_LEVEL_TRACE:
                    levelPrefix = "TRACE: ";
                    break;
            }

            // Example: info("started") becomes "INFO: started", and a null message becomes "INFO:
            // null" through string concatenation.
            String text = levelPrefix+message;
            if (t != null) {
                text += "\n" + StringUtils.stackTraceToString(t);
            }
            // The numeric level is passed on, not the prefix, so the sink sees the same 1 to 5
            // scale.
            logger.log(level, LogCategory.SLF4J, text);
        }
    }

    /**
     * The enabled check comes before formatting so that disabled calls never pay for
     * MessageFormatter; log repeats the same check with the same result.
     */
    private void formatAndLog(int level, String format, Object arg1, Object arg2) {
        if (isLevelEnabled(level) && logger != null) {
            // The single-argument overloads pass null as arg2. A throwable returned in the
            // FormattingTuple goes to log, so its stack trace is appended.
            FormattingTuple ft = MessageFormatter.format(format, arg1, arg2);
            log(level, ft.getMessage(), ft.getThrowable());
        }
    }

    /**
     * Used by the varargs overloads, which format through arrayFormat instead of the two-argument
     * form.
     */
    private void formatAndLog(int level, String format, Object... argArray) {
        if (isLevelEnabled(level) && logger != null) {
            FormattingTuple ft = MessageFormatter.arrayFormat(format, argArray);
            log(level, ft.getMessage(), ft.getThrowable());
        }
    }

    /**
     * A threshold of 0 or less disables every level, and a threshold of 5 or more enables all
     * five.
     */
    protected boolean isLevelEnabled(int logLevel) {
        return (logLevel <= currentLogLevel);
    }

    @Override
    public boolean isTraceEnabled() {
        return isLevelEnabled(LOG_LEVEL_TRACE);
    }

    /**
     * The plain-message overloads skip MessageFormatter, so any braces in msg are written
     * literally.
     */
    @Override
    public void trace(String msg) {
        log(LOG_LEVEL_TRACE, msg, null);
    }

    @Override
    public void trace(String format, Object param1) {
        formatAndLog(LOG_LEVEL_TRACE, format, param1, null);
    }

    @Override
    public void trace(String format, Object param1, Object param2) {
        formatAndLog(LOG_LEVEL_TRACE, format, param1, param2);
    }

    @Override
    public void trace(String format, Object... argArray) {
        formatAndLog(LOG_LEVEL_TRACE, format, argArray);
    }

    /**
     * The throwable overloads append t's stack trace after the unformatted message.
     */
    @Override
    public void trace(String msg, Throwable t) {
        log(LOG_LEVEL_TRACE, msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return isLevelEnabled(LOG_LEVEL_DEBUG);
    }

    @Override
    public void debug(String msg) {
        log(LOG_LEVEL_DEBUG, msg, null);
    }

    @Override
    public void debug(String format, Object param1) {
        formatAndLog(LOG_LEVEL_DEBUG, format, param1, null);
    }

    @Override
    public void debug(String format, Object param1, Object param2) {
        formatAndLog(LOG_LEVEL_DEBUG, format, param1, param2);
    }

    @Override
    public void debug(String format, Object... argArray) {
        formatAndLog(LOG_LEVEL_DEBUG, format, argArray);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(LOG_LEVEL_DEBUG, msg, t);
    }

    @Override
    public boolean isInfoEnabled() {
        return isLevelEnabled(LOG_LEVEL_INFO);
    }

    @Override
    public void info(String msg) {
        log(LOG_LEVEL_INFO, msg, null);
    }

    @Override
    public void info(String format, Object param1) {
        formatAndLog(LOG_LEVEL_INFO, format, param1, null);
    }

    @Override
    public void info(String format, Object param1, Object param2) {
        formatAndLog(LOG_LEVEL_INFO, format, param1, param2);
    }

    @Override
    public void info(String format, Object... argArray) {
        formatAndLog(LOG_LEVEL_INFO, format, argArray);
    }

    @Override
    public void info(String msg, Throwable t) {
        log(LOG_LEVEL_INFO, msg, t);
    }

    @Override
    public boolean isWarnEnabled() {
        return isLevelEnabled(LOG_LEVEL_WARN);
    }

    @Override
    public void warn(String msg) {
        log(LOG_LEVEL_WARN, msg, null);
    }

    @Override
    public void warn(String format, Object param1) {
        formatAndLog(LOG_LEVEL_WARN, format, param1, null);
    }

    @Override
    public void warn(String format, Object param1, Object param2) {
        formatAndLog(LOG_LEVEL_WARN, format, param1, param2);
    }

    @Override
    public void warn(String format, Object... argArray) {
        formatAndLog(LOG_LEVEL_WARN, format, argArray);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(LOG_LEVEL_WARN, msg, t);
    }

    @Override
    public boolean isErrorEnabled() {
        return isLevelEnabled(LOG_LEVEL_ERROR);
    }

    @Override
    public void error(String msg) {
        log(LOG_LEVEL_ERROR, msg, null);
    }

    @Override
    public void error(String format, Object param1) {
        formatAndLog(LOG_LEVEL_ERROR, format, param1, null);
    }

    @Override
    public void error(String format, Object param1, Object param2) {
        formatAndLog(LOG_LEVEL_ERROR, format, param1, param2);
    }

    @Override
    public void error(String format, Object... argArray) {
        formatAndLog(LOG_LEVEL_ERROR, format, argArray);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(LOG_LEVEL_ERROR, msg, t);
    }

    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    /**
     * There is no range check, so any int is stored. A value of 0 or less silences the logger, and
     * the factory may replace it when it hands the logger out.
     */
    public void setLoggerLevel(int level) {
        currentLogLevel = level;
    }

    /**
     * MyLoggerFactory copies this value from the connection logger when it is null or empty.
     */
    public void setUserConnectionId(String userConnectionId) {
        this.userConnectionId = userConnectionId;
    }

    public Logger2 getLogger() {
        return this.logger;
    }

    public int getLoggerLevel() {
        return this.currentLogLevel;
    }

    public String getUserConnectionId() {
        return this.userConnectionId;
    }
}
