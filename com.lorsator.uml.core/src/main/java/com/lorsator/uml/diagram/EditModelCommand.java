/*
 * Marker type adding no members of its own beyond DiagramContainer.
 */
package com.lorsator.uml.diagram;

public interface EditModelCommand extends DiagramContainer {
}
