/*
 * Callback receiving a class name when a value changes, also acting as a DiagramContainer.
 */
package com.lorsator.uml.diagram;

public interface ValueChangeListener extends DiagramContainer {
    void valueChanged(String className);
}
