/*
 * Subclass of DependencyConnectionEditPart that declares no members of its own.
 */
package com.lorsator.uml.diagram;

public class DependencyConnectionPart extends DependencyConnectionEditPart {
}
