/*
 * A classifier with enumeration literals. It offers a getter and read-style queries but no add,
 * remove or set.
 */
package com.pelteno.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateEnumeration extends ITemplateClassifier
{
    /**
     * The only way to reach the literals collection itself; the interface declares no add or
     * remove method for literals.
     */
    public abstract Collection getLiterals();

    public abstract Iterator literalsIterator();

    public abstract boolean isLiteralsEmpty();

    public abstract boolean containsLiterals(ITemplateEnumerationLiteral literal);

    public abstract boolean containsAllLiterals(Collection collection);

    public abstract int literalsSize();

    public abstract ITemplateEnumerationLiteral[] literalsToArray();

    /**
     * Takes an array argument as well, as Collection.toArray(T[]) does.
     */
    public abstract ITemplateEnumerationLiteral[] literalsToArray(ITemplateEnumerationLiteral literals[]);
}
