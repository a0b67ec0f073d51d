package com.lorsator.uml.diagram;

/**
 * Callbacks that edit a source while visiting its elements: remove, replace, or insert a new entry
 * next to a visited one.
 */
public interface EditVisitor {
    
    /** Visit the element and remove it from the source */
    public void removeElement(ClassRef variable);

    /** Visit the element and replace it with new element */
    public void replaceElement(ClassRef variable, TypeInfo oldElement, TypeInfo newElement);

    /** Visit the element and add this new element after it */
    public void addEntry(NamedEntry variable, ElementAccessors accessors);

    /** Visit the element and add this new element after it */
    public void addNamedEntry(String name, ElementAccessors accessors);

    /** Visit the named variable and add this new element next to it, separated with the connector entry */
    public void addEntryBetween(NamedEntry variable, ElementAccessors connector, ElementAccessors accessor);

    /** Visit the named variable and add this new element next to it, separated with the connector entry */
    public void addNamedEntryBetween(String name, ElementAccessors connector, ElementAccessors accessor);
 
    public void removeNamedEntry(String type);

}
