package com.lorsator.uml.util.message;

/**
 * Implemented by objects which post/print messages to the log
 */
public interface ILogger extends IStatusLogger {
    /**
     * Modules that logModule accepts, matched by identity.
     */
    LogModule[] getModules();

    /**
     * Selects the platform log and is used as the plugin id of each status.
     */
    String getBundleId();

    /**
     * Posts message to log, message is post only if the given log module is enabled
     */
    void logModule(LogModule module, String message);

    /**
     * Posts message to log associated with given exception
     */
    void error(String message, Throwable t);

    /**
     * Posts message to log associated with given exception
     */
    void error(Throwable t);

    /**
     * Posts message to log, parameter key refers to resource file
     */
    void logResource(int key);

    /**
     * Posts message to log, parameter key refers to resource file
     */
    void logResourceWithDetail(int key, String detail);

    /**
     * Posts warning message to log file
     */
    void warning(String message);
}
