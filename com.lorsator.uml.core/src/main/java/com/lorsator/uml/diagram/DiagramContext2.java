/*
 * Marker interface that adds no members to IInterfaceFigureSource.
 */
package com.lorsator.uml.diagram;

public interface DiagramContext2 extends IInterfaceFigureSource 
{
}
