/*
 * Extends DiagramContainer and declares nothing further, so it serves as a marker type.
 */
package com.lorsator.uml.diagram;

public interface ElementSelectionCallback extends DiagramContainer {
	
}
