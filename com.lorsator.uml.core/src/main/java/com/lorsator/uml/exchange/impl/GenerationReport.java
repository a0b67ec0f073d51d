/*
 * Collects the IStatus messages produced during an exchange run in an ArrayList, with wrappers to
 * add, query, remove and copy them out.
 */
package com.lorsator.uml.exchange.impl;

import com.pelteno.exchange.IGenerationReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;

/**
 * This generation report for exchange module.
 */
public class GenerationReport implements IGenerationReport {
    /**
     * Public and returned as it is by getMessages, so callers can change the report directly;
     * duplicate messages are kept.
     */
    public Collection messages = new ArrayList();

    /**
     * Constructs an empty generation report.
     */
    public GenerationReport() {
        super();
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public Collection getMessages() {
        return messages;
    }

    public boolean addMessage(IStatus status) {
        return messages.add(status);
    }

    public void clear() {
        messages.clear();
    }

    public boolean containsAllMessages(Collection c) {
        return messages.containsAll(c);
    }

    public boolean containsMessage(IStatus message) {
        return messages.contains(message);
    }

    public Iterator messageIterator() {
        return messages.iterator();
    }

    public int size() {
        return messages.size();
    }

    public IStatus[] toArray() {
        // Sizing the array to the message count lets toArray fill it in place and return it.
        return (IStatus[]) messages.toArray(new IStatus[messages.size()]);
    }

    public IStatus[] toArrayInto(IStatus[] into) {
        // Uses the caller's array when it is large enough, otherwise a new array of the same type.
        return (IStatus[]) messages.toArray(into);
    }

    public boolean removeMessage(IStatus message) {
        return messages.remove(message);
    }
}
