package com.lorsator.uml.docgen2;

import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Buffers error and warning text for later display and forwards it to LogManager whatever the
 * level. Debug and info messages reach the platform log only when the level allows it.
 */
public class DocgenLogger {

	public String DEBUG_NAME = "debug"; //$NON-NLS-1$

	public String ERROR_NAME = "error"; //$NON-NLS-1$

	public String INFO_NAME = "info"; //$NON-NLS-1$

	public String NONE_NAME = "none"; //$NON-NLS-1$

	public String WARNING_NAME = "warning"; //$NON-NLS-1$

	public String WARN_NAME = "warn"; //$NON-NLS-1$

	/**
	 * The levels are not ordered by severity. At warn level (3), info and error are enabled but
	 * debug is not; at info level (1), only info is enabled.
	 */
	public int DEBUG_LEVEL = 4;

	public int ERROR_LEVEL = 2;

	public int INFO_LEVEL = 1;

	public int NONE_LEVEL = 0;

	public int WARN_LEVEL = 3;

	private StringBuffer messages = new StringBuffer();

	private boolean hasErrors = false;

	private int level = NONE_LEVEL;

	/** Creates a new <code>DocGenLogger</code>. */
	public DocgenLogger() {
		loadLevel();
	}

	/**
	 * Returns true, if messages of type DEBUG will be logged.
	 */
	public boolean isDebugEnabled() {
		if (level >= DEBUG_LEVEL) {
			return true;
		}
		return false;
	}

	public String getMessages() {
		return this.messages.toString();
	}

	/**
	 * Returns true, if messages of type ERROR will be logged.
	 */
	public boolean isErrorEnabled() {
		if (level >= ERROR_LEVEL) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true, if messages of type INFO will be logged.
	 */
	public boolean isInfoEnabled() {
		if (level >= INFO_LEVEL) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the log for this plug-in runtime.
	 */
	public ILog getLog() {
		return Platform.getLog(Platform.getBundle(getPluginId()));
	}

	/**
	 * Returns this plug-ins plug-in id.
	 */
	public String getPluginId() {
		return "com.lorsator.uml.docgen"; //$NON-NLS-1$
	}

	/**
	 * Returns true, if messages of type WARNING will be logged.
	 */
	public boolean isWarnEnabled() {
		if (level >= WARN_LEVEL) {
			return true;
		}
		return false;
	}

	public void clearMessages() {
		this.messages = new StringBuffer();
		this.hasErrors = false;
	}

	public void logDebug(String message) {
		if (isDebugEnabled()) {
			// Debug messages are written with INFO severity.
			getLog().log(new Status(Status.INFO, getPluginId(), 0, message, null));
		}
	}

	public void logError(String message, Throwable trowable) {
		// A null message still adds a newline and marks hasErrors.
		if (message != null) {
			this.messages.append("Error   - " + message.trim());
		}
		this.messages.append("\n");

		if (trowable != null) {
			LogManager.error(trowable);

		} else {
			LogManager.error(message);
		}

		this.hasErrors = true;
	}

	public void logException(Throwable trowable) {
		// If the throwable has no message, only a newline is buffered.
		logError(trowable.getMessage(), trowable);
	}

	public void logErrorMessage(String message) {
		logError(message, null);
	}

	public boolean hasErrorsLogged() {
		return this.hasErrors;
	}

	public void logInfo(String message) {
		if (isInfoEnabled()) {
			getLog().log(new Status(Status.INFO, getPluginId(), 0, message, null));
		}
	}

	public void logWarning(String message) {
		// Warnings ignore the level and are always buffered.
		this.messages.append("Warning - " + message.trim());
		this.messages.append("\n");
		LogManager.warning(message);
	}

	/**
	 * Loads the log level from the plug-in runtime's debug option
	 * <code>trace/level</code>.
	 */
	private void loadLevel() {
		// Names are compared case-sensitively; a missing or unrecognised value turns logging off.
		String level = Platform.getDebugOption("com.lorsator.uml.docgen/trace/level"); //$NON-NLS-1$
		if (level == null) {
			this.level = NONE_LEVEL;
		} else if (level.equals(INFO_NAME)) {
			this.level = INFO_LEVEL;
		} else if (level.equals(DEBUG_NAME)) {
			this.level = DEBUG_LEVEL;
		} else if (level.equals(WARN_NAME) || level.equals(WARNING_NAME)) {
			this.level = WARN_LEVEL;
		} else if (level.equals(ERROR_NAME)) {
			this.level = ERROR_LEVEL;
		} else {
			this.level = NONE_LEVEL;
		}
	}
}
