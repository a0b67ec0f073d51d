/*
 * Collects log calls in memory as severity-tagged entries instead of writing them anywhere, so a
 * caller can later read them by severity, merge in another keeper's entries, or print them all.
 * Each logging method appends one entry, and toString joins the entries' own text in insertion
 * order.
 */
package com.lorsator.uml.util.message;

import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Status keeper stores logged entries by its own
 */
public class DefaultStatusKeeper implements IStatusKeeper {
    /**
     * Kept in insertion order; getEntriesBySeverity casts each element to LoggerEntry and toString
     * casts each to IEntry.
     */
    public Collection entries = new ArrayList();

    public void debug(final String message) {
        entries.add(new LoggerEntry(DEBUG_SEVERITY, message));
    }

    public void error(final String message) {
        entries.add(new LoggerEntry(ERROR_SEVERITY, message));
    }

    public IEntry[] getEntries() {
        // Each call returns a new array, but the entries in it are the stored objects, not copies.
        final IEntry[] result = new IEntry[entries.size()];
        entries.toArray(result);
        return result;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * Severity must match exactly rather than act as a threshold; order is kept, and no match
     * gives an empty array.
     */
    public IEntry[] getEntriesBySeverity(final int severity) {
        final Collection resultCollection = new ArrayList();
        for (final Iterator iterator = entries.iterator(); iterator.hasNext();) {
            final LoggerEntry actEntry = (LoggerEntry) iterator.next();
            if (actEntry.getSeverity() == severity) {
                resultCollection.add(actEntry);
            }
        }
        final IEntry[] result = new IEntry[resultCollection.size()];
        resultCollection.toArray(result);
        return result;
    }

    public void addEntries(final IStatusKeeper keeper) {
        // The entries are taken as an array before adding, so passing this keeper to itself
        // duplicates each entry instead of looping forever; the added entries are the same objects
        // the other keeper holds.
        final IEntry[] entriesToAdd = keeper.getEntries();
        for (int i = 0; i < entriesToAdd.length; i++) {
            entries.add(entriesToAdd[i]);
        }
    }

    public void info(final String message) {
        entries.add(new LoggerEntry(INFO_SEVERITY, message));
    }

    @Override
    public String toString() {
        final StringBuffer result = new StringBuffer();
        for (final Iterator iterator = entries.iterator(); iterator.hasNext();) {
            final IEntry entry = (IEntry) iterator.next();
            result.append(entry);
        }
        return result.toString();
    }

    public void warning(final String message) {
        entries.add(new LoggerEntry(WARNING_SEVERITY, message));
    }

    static class LoggerEntry implements IEntry {
        public String message;

        public int severity;

        public LoggerEntry(final int severity, final String message) {
            this.severity = severity;
            this.message = message;
        }

        public void setMessage(final String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setSeverity(final int severity) {
            this.severity = severity;
        }

        public int getSeverity() {
            return severity;
        }

        @Override
        public String toString() {
            final StringBuffer result = new StringBuffer();
            result.append("[");
            // A severity outside the four codes leaves the brackets empty; a warning "Missing
            // type" prints as [warning]Missing type followed by END_LINE.
            switch (severity) {
            case ERROR_SEVERITY:
                result.append(ERROR_TAG);
                break;

            case INFO_SEVERITY:
                result.append(INFO_TAG);
                break;

            case DEBUG_SEVERITY:
                result.append(DEBUG_TAG);
                break;

            case WARNING_SEVERITY:
                result.append(WARNING_TAG);
                break;
            }
            result.append("]");
            result.append(message);
            // An empty message gets no line end, and a message already ending in a line delimiter
            // does not get a second one.
            if (message.length() > 0
                    && !StringUtil.isLineDelimiterChar(message.charAt(message.length() - 1))) {
                result.append(StringUtil.END_LINE);
            }
            return result.toString();
        }
    }
}
