package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * An exception that may hold a list of subordinate exceptions.
 */
public class CompoundException extends Exception {
    public CompoundException() {
    }

    /**
     * Constructor that uses the specified <code>message</code> for this exception.
     * 
     * @param message
     *            A String object which contains a detailed message about the
     *            exceptional condition described by this instance.
     */
    public CompoundException(String message) {
        super(message);
    }

    /**
     * The list starts empty, so getExceptionCount returns 0 until addException is called. Null and
     * duplicate entries are stored as given.
     */
    private List       exceptions = new ArrayList();

    /**
     * Adds the subordinate exception <code>e</code> to this exception.
     * 
     * @param e
     *            The subordinate exception.
     */
    public void addException(Exception e) {
        exceptions.add(e);
    }

    /**
     * Returns the list of subordinate exceptions.
     * 
     * @return Returns the list of subordinate exceptions.
     */
    public List getExceptions() {
        // Returns the internal list itself, so changes made by the caller affect this exception.
        return exceptions;
    }

    /**
     * Returns the number of subordinate exceptions.
     * 
     * @return Returns the number of subordinate exceptions.
     */
    public int getExceptionCount() {
        return exceptions.size();
    }
}
