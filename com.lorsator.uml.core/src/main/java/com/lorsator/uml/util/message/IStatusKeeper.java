package com.lorsator.uml.util.message;

/**
 * Base interface for status holder objects
 */
public interface IStatusKeeper extends IStatusLogger {
    /**
     * One recorded message with a severity from IStatusLogger.
     */
    interface IEntry {
        String getMessage();

        int getSeverity();
    }

    /**
     * Getter for entries
     * @return contained entries
     * @see IStatusKeeper.IEntry
     */
    IEntry[] getEntries();

    /**
     * True when no entries are held.
     */
    boolean isEmpty();

    /**
     * Getter for entries by severity
     * @param severity
     */
    IEntry[] getEntriesBySeverity(int severity);

    /**
     * Take contained stats entries of the given keeper and add them to this
     * @param keeper
     */
    void addEntries(IStatusKeeper keeper);

}
