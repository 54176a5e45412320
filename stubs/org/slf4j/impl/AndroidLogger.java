/*
 * Unlike the published SLF4J Android binding, which tags each message with a tag built from the
 * logger's name, this stub logs everything under DEFAULT_TAG. One Log.isLoggable setting for that
 * tag therefore turns levels on or off for every logger at once.
 */
package org.slf4j.impl;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * Stand-in for the SLF4J Android binding (no served package has it): every logger writes through
 * android.util.Log under the one tag DEFAULT_TAG, with the logger's name in front of the message.
 */
public class AndroidLogger extends MarkerIgnoringBase {

	private static final long serialVersionUID = 1L;
	public static String DEFAULT_TAG = "slf4j";

	AndroidLogger(String name) {
		this.name = name;
	}

	private void log(int priority, String format, Object... args) {
		if (Log.isLoggable(DEFAULT_TAG, priority)) {
			FormattingTuple t = MessageFormatter.arrayFormat(format, args);
			String msg = name + ": " + t.getMessage();
			Log.println(priority, DEFAULT_TAG, t.getThrowable() == null ? msg : msg + '\n' + Log.getStackTraceString(t.getThrowable()));
		}
	}

	public boolean isTraceEnabled() { return Log.isLoggable(DEFAULT_TAG, Log.VERBOSE); }
	public void trace(String msg) { log(Log.VERBOSE, msg); }
	public void trace(String format, Object arg) { log(Log.VERBOSE, format, arg); }
	public void trace(String format, Object arg1, Object arg2) { log(Log.VERBOSE, format, arg1, arg2); }
	public void trace(String format, Object... args) { log(Log.VERBOSE, format, args); }
	public void trace(String msg, Throwable t) { log(Log.VERBOSE, msg, t); }

	public boolean isDebugEnabled() { return Log.isLoggable(DEFAULT_TAG, Log.DEBUG); }
	public void debug(String msg) { log(Log.DEBUG, msg); }
	public void debug(String format, Object arg) { log(Log.DEBUG, format, arg); }
	public void debug(String format, Object arg1, Object arg2) { log(Log.DEBUG, format, arg1, arg2); }
	public void debug(String format, Object... args) { log(Log.DEBUG, format, args); }
	public void debug(String msg, Throwable t) { log(Log.DEBUG, msg, t); }

	public boolean isInfoEnabled() { return Log.isLoggable(DEFAULT_TAG, Log.INFO); }
	public void info(String msg) { log(Log.INFO, msg); }
	public void info(String format, Object arg) { log(Log.INFO, format, arg); }
	public void info(String format, Object arg1, Object arg2) { log(Log.INFO, format, arg1, arg2); }
	public void info(String format, Object... args) { log(Log.INFO, format, args); }
	public void info(String msg, Throwable t) { log(Log.INFO, msg, t); }

	public boolean isWarnEnabled() { return Log.isLoggable(DEFAULT_TAG, Log.WARN); }
	public void warn(String msg) { log(Log.WARN, msg); }
	public void warn(String format, Object arg) { log(Log.WARN, format, arg); }
	public void warn(String format, Object arg1, Object arg2) { log(Log.WARN, format, arg1, arg2); }
	public void warn(String format, Object... args) { log(Log.WARN, format, args); }
	public void warn(String msg, Throwable t) { log(Log.WARN, msg, t); }

	public boolean isErrorEnabled() { return Log.isLoggable(DEFAULT_TAG, Log.ERROR); }
	public void error(String msg) { log(Log.ERROR, msg); }
	public void error(String format, Object arg) { log(Log.ERROR, format, arg); }
	public void error(String format, Object arg1, Object arg2) { log(Log.ERROR, format, arg1, arg2); }
	public void error(String format, Object... args) { log(Log.ERROR, format, args); }
	public void error(String msg, Throwable t) { log(Log.ERROR, msg, t); }
}
