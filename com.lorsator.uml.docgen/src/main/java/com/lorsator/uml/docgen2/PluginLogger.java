/*
 * Static front for a single DocgenLogger created when the class loads, so any code can log without
 * holding an instance; getLogger hands out that same object.
 */
package com.lorsator.uml.docgen2;

public class PluginLogger {

    private static final String PLUGIN_ID = "com.lorsator.uml.docgen";

    private static DocgenLogger logger = new DocgenLogger();

    public static DocgenLogger getLogger() {
        return logger;
    }

    public static void log(String message) {
        logger.logDebug(message);
    }

    public static void logWithCause(String message, Throwable cause) {
        logger.logError(message, cause);
    }

    public static void logException(Throwable cause) {
        logger.logException(cause);

    }

    /**
     * Warning, debug and trace messages go to the logger's logErrorMessage, logInfo and logWarning
     * respectively.
     */
    public static void logWarning(String message) {
        logger.logErrorMessage(message);
    }

    public static void logDebug(String message) {
        logger.logInfo(message);
    }

    public static void logTrace(String message) {
        logger.logWarning(message);
    }

}
