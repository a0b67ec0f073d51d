/*
 * Diagram model for object diagrams, declaring no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ObjectDiagramEditModel
extends DiagramEditModel 
{
}
