/*
 * Holds eight independent sets of dependency targets, one per kind, each with add, contains and
 * iterator methods. Every set starts as the shared immutable Collections.EMPTY_LIST and gets its
 * own HashSet on the first add, so an instance with no dependencies of a kind allocates nothing
 * for it. Once a HashSet is in place, duplicates are ignored and iteration order is unspecified.
 * The fields are public, so code that writes them directly skips the lazy swap.
 */
package com.pelteno.jre.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class DependencyData {
    
    /**
     * While a field still holds EMPTY_LIST, calling add on it directly throws
     * UnsupportedOperationException; only the add methods put a mutable set in place first.
     */
    public Collection implementations = Collections.EMPTY_LIST;
    public Collection derives = Collections.EMPTY_LIST;
    public Collection accesses = Collections.EMPTY_LIST;
    
    /**
     * The kinds below follow the same lazy pattern as the three above.
     */
    public Collection calls = Collections.EMPTY_LIST;
    public Collection imports = Collections.EMPTY_LIST;
    public Collection instanties = Collections.EMPTY_LIST;
    public Collection creates = Collections.EMPTY_LIST;
    public Collection sends = Collections.EMPTY_LIST;
    
    public void addImplementation(Object o) {
        // Comparing by identity against the shared constant detects the untouched state; a field
        // assigned some other empty collection is not replaced and receives the add itself.
        if (implementations == Collections.EMPTY_LIST) {
            implementations = new HashSet();
        }
        implementations.add(o);
    }
    
    /**
     * Works before any add: contains on the empty list returns false.
     */
    public boolean containsImplementation(Object o) {
        return implementations.contains(o);
    }
    
    /**
     * Before any add this yields an iterator with no elements; after adds, the order follows
     * HashSet hashing, not insertion order.
     */
    public Iterator implementationsIterator() {
        return implementations.iterator();
    }
    
    public void addDerive(Object o) {
        if (derives == Collections.EMPTY_LIST) {
            derives = new HashSet();
        }
        derives.add(o);
    }
        
    public Iterator derivesIterator() {
        return derives.iterator();
    }
    
    public boolean containsDerive(Object o) {
        return derives.contains(o);
    }
    
    public void addAccess(Object o) {
        if (accesses == Collections.EMPTY_LIST) {
            accesses = new HashSet();
        }
        accesses.add(o);
    }
    
    public Iterator accessesIterator() {
        return accesses.iterator(); 
    }
    
    public boolean containsAccess(Object o) {
        return accesses.contains(o);
    }
    
    public void addCall(Object o) {
        if (calls == Collections.EMPTY_LIST) {
            calls = new HashSet();
        }
        calls.add(o);
    }
    
    public boolean containsCall(Object o) {
        return calls.contains(o);
    }
    
    public Iterator callsIterator() {
        return calls.iterator();
    }
    
    public void addImport(Object o) {
        if (imports == Collections.EMPTY_LIST) {
            imports = new HashSet();
        }
        imports.add(o);
    }

    public boolean containsImport(Object o) {
        return imports.contains(o);
    }
    
    public Iterator importsIterator() {
        return imports.iterator();
    }
    
    public void addInstantie(Object o) {
        if (instanties == Collections.EMPTY_LIST) {
            instanties = new HashSet();
        }
        instanties.add(o);
    }

    public boolean containsInstantie(Object o) {
        return instanties.contains(o);
    }
    
    public Iterator instantiesIterator() {
        return instanties.iterator();
    }
    
    public void addCreate(Object o) {
        if (creates == Collections.EMPTY_LIST) {
            creates = new HashSet();
        }
        creates.add(o);
    }
    
    public boolean containsCreate(Object o) {
        return creates.contains(o);
    }
    
    public Iterator createsIterator() {
        return creates.iterator();
    }
    
    /**
     * Same lazy swap as addImplementation; adding an element that is already present leaves the
     * set unchanged.
     */
    public void addSend(Object o) {
        if (sends == Collections.EMPTY_LIST) {
            sends = new HashSet();
        }
        sends.add(o);
    }
    
    public boolean containsSend(Object o) {
        return sends.contains(o);
    }
    
    public Iterator sendsIterator() {
        return sends.iterator();
    }
    
}
