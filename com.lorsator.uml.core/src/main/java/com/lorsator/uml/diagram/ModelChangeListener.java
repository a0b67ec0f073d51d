/*
 * Marker interface that adds no members to DiagramContainer.
 */
package com.lorsator.uml.diagram;

public interface ModelChangeListener extends DiagramContainer 
{
} // ModelChangeListener
