/*
 * Adds string modifiers, an abstract flag, flags, a parent and a unit to a documented template
 * object. Modifiers follow the list pattern: set, iterator, add, remove, clear, contains and size.
 */
package com.pelteno.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateMember extends ITemplateDocObject
{
    public abstract void setModifiers(Collection collection);

    public abstract Iterator modifiersIterator();

    public abstract boolean addModifiers(String s);

    public abstract Collection getModifiers();

    public abstract boolean removeModifiers(String s);

    public abstract boolean isModifiersEmpty();

    public abstract void clearModifiers();

    public abstract boolean containsModifiers(String s);

    public abstract boolean containsAllModifiers(Collection collection);

    public abstract int modifiersSize();

    public abstract String[] modifiersToArray();

    public abstract boolean isAbstract();

    public abstract void setAbstract(boolean flag);

    /**
     * Takes the modifiers as an int, separate from the string modifier list.
     */
    public abstract void setFlags(int i);

    /**
     * This overload takes a string argument, unlike getCode() inherited from ITemplateObject.
     */
    public abstract String getCode(String s);

    public abstract ITemplateUnit getUnit();

    public abstract ITemplateObject getParent();

    public abstract void setParent(ITemplateObject parent);

    /**
     * Takes a generic Collection<String>, unlike the raw collections of the other modifier
     * methods.
     */
    public void removeAllModifiers(Collection<String> modifiers);
}
