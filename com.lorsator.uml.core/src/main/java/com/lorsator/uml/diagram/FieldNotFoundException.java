/*
 * Unchecked Error signalling a field that does not exist, keeping its descriptor for callers.
 */
package com.lorsator.uml.diagram;

public class FieldNotFoundException extends Error
{
    private static final long serialVersionUID = 1;
    
    private FieldDescriptor field;
    
    public FieldNotFoundException(FieldDescriptor field)
    {
        // A null field throws NullPointerException here.
        super("Field " + field.getName() + " does not exist");
        this.field = field;
    } 

    public FieldDescriptor getField() { return field; }
}
