package com.lorsator.uml.util.message;

/**
 * The log manager contains useful methods related to printing feedback to console and to workspace log.
 */
public class LogManager {
    /**
     * One shared logger for the bundle "com.lorsator.uml.core", with modules from
     * LogModules.ALL_MODULES. Its trace level is fixed when this class initializes.
     */
    private static ILogger logger = new AbstractLogger() {
        public String getBundleId() {
            return "com.lorsator.uml.core";
        }

        public LogModule[] getModules() {
            return LogModules.ALL_MODULES;
        }
    };

    /**
     * Debug message
     */
    public static void debug(final String message) {
        logger.debug(message);
    }

    /**
     * Check if a given module is enabled and if so write out message associated with that module.
     */
    public static void logModule(final LogModule module, final String message) {
        logger.logModule(module, message);
    }

    /**
     * Error message, this method also dumps stack to output
     */
    public static void error(final String message, final Throwable t) {
        logger.error(message, t);
    }

    /**
     * Simple error message
     */
    public static void error(final String message) {
        logger.error(message);
    }

    /**
     * Error message for the given exception
     */
    public static void error(final Throwable t) {
        // t must not be null, since its message is read.
        logger.error(t);
    }

    /**
     * The same as error(Throwable), under the name some callers use.
     */
    public static void logError(final Throwable t) {
        error(t);
    }

    /**
     * Information message.
     */
    public static void info(final String message) {
        logger.info(message);
    }

    public static void logResource(final int key) {
        logger.logResource(key);
    }

    /**
     * Logged whatever the trace level.
     */
    public static void warning(final String message) {
        logger.warning(message);
    }

    public static void logResourceWithDetail(final int key, final String detail) {
        logger.logResourceWithDetail(key, detail);
    }

}
