/*
 * Sends log calls to the platform log of the bundle named by getBundleId, filtered by a trace
 * level read once from a platform debug option when the logger is built. A message passes when the
 * level is at least its severity code, so higher levels are more verbose. Errors also go to the
 * standard error stream with a stack trace. Module messages go through debug, and only for modules
 * that getModules lists and that are enabled.
 */
package com.lorsator.uml.util.message;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Contains methods related to printing feadback to console and to workspace log
 */
public abstract class AbstractLogger implements ILogger {
    private static AbstractLogger instance;

    private boolean enabled;

    private boolean debugEnabled;

    /**
     * The constructor always overwrites this value through loadTraceLevel.
     */
    private int level = 1;

    public AbstractLogger() {
        loadTraceLevel();
    }

    public ILog getLog() {
        return Platform.getLog(Platform.getBundle(this.getBundleId()));
    }

    /**
     * Debug message
     */
    public void debug(final String message) {
        if (level >= DEBUG_SEVERITY) {
            getLog().log(
                    new Status(IStatus.INFO, getBundleId(), 0, message,
                            null));
        }
    }

    /**
     * Check if a given module is enabled and if so write out message associated with that module
     */
    public void logModule(final LogModule module, final String message) {
        final LogModule[] modules = getModules();
        for (int i = 0; i < modules.length; i++) {
            // Modules are compared by identity, so only the exact instances from getModules count,
            // and the message still needs the debug level to be logged.
            if (module == modules[i] && modules[i].isEnabled()) {
                debug(modules[i].getPrefix() + message);
                return;
            }
        }
    }

    /**
     * Error message, this method also dumps stack
     */
    public void error(final String message, final Throwable t) {
        if (level >= ERROR_SEVERITY) {
            // A null or empty message skips the console line, and a null message is logged as an
            // empty string, so an exception with no message still has its stack trace recorded.
            if (message != null && !message.equals("")) {
                System.err.println(message);
            }
            if (t != null) {
                t.printStackTrace();
            }
            getLog().log(
                    new Status(IStatus.ERROR, getBundleId(), 0,
                            message != null ? message : "", t));
        }
    }

    public void error(final Throwable t) {
        error(t.getMessage(), t);
    }

    public void error(final String message) {
        error(message, null);
    }

    /**
     * Information message.
     */
    public void info(final String message) {
        if (level >= INFO_SEVERITY) {
            getLog().log(
                    new Status(IStatus.INFO, getBundleId(), 0, message,
                            null));
        }
    }

    /**
     * Warning message based on resources file.
     */
    public void logResource(final int key) {
        logResourceWithDetail(key, null);
    }

    public void logResourceWithDetail(final int key, final String detail) {
        if (level >= WARNING_SEVERITY) {
            String message = UMLResources.getString(key);
            if (detail != null) {
                message += detail;
            }
            getLog().log(
                    new Status(IStatus.WARNING, getBundleId(), 0, message,
                            null));
        }
    }

    /**
     * Simple warning message.
     */
    public void warning(final String message) {
        // Unlike the other methods, warning logs at any trace level.
        getLog().log(
                new Status(IStatus.WARNING, getBundleId(), 0, message,
                        null));
    }

    private void loadTraceLevel() {
        // With the option set to info, the level becomes 3, so info, warnings and errors pass
        // while debug at 4 does not; a missing or unknown value falls back to errors only.
        final String triceLevel = Platform.getDebugOption("com.lorsator.uml.core/trace/level");
        if (triceLevel == null) {
            level = ERROR_SEVERITY;
        } else if (triceLevel.equals(INFO_TAG)) {
            level = INFO_SEVERITY;
        } else if (triceLevel.equals(DEBUG_TAG)) {
            level = DEBUG_SEVERITY;
        } else if (triceLevel.equals(WARN_TAG) || triceLevel.equals(WARNING_TAG)) {
            level = WARNING_SEVERITY;
        } else {
            level = ERROR_SEVERITY;
        }
    }

}
