package com.lorsator.uml.diagram;

/**
 * This is a general interface for a item that has a name and a description.
 *
 */
public interface NamedItem {    
    String getName();
    String getDescription();
    String getKey();
}
