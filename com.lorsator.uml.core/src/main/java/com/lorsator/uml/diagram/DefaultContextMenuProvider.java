/*
 * Declares DefaultContextMenuProvider as a DependencyConnectionEditPart subclass that adds no
 * members.
 */
package com.lorsator.uml.diagram;

public class DefaultContextMenuProvider extends DependencyConnectionEditPart {
}
