/*
 * Severity codes and trace-level tags shared by loggers and status keepers; a logger at level N
 * keeps messages whose code is at most N.
 */
package com.lorsator.uml.util.message;

/**
 * Implemented by objects which use status keepers
 */
public interface IStatusLogger {
    int INFO_SEVERITY = 3;

    int DEBUG_SEVERITY = 4;

    int WARNING_SEVERITY = 2;

    int ERROR_SEVERITY = 1;

    String WARN_TAG = "warn";

    String WARNING_TAG = "warning";

    String DEBUG_TAG = "debug";

    String INFO_TAG = "info";

    String ERROR_TAG = "error";

    void debug(String message);

    void error(String message);

    void info(String message);

    void warning(String message);
}
