/*
 * Read-only description of an element: ordinal, label, title and value.
 */
package com.lorsator.uml.diagram;

public interface ElementDescriptor {

    public int getOrdinal();

    public String getLabel();

    public String getTitle();

    public Object getValue();
}
