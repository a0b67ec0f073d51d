/*
 * Declares no members of its own; it only extends IInterfaceFigureSource as a separate type.
 */
package com.lorsator.uml.diagram;

public interface CompareNode extends IInterfaceFigureSource {
	
}
