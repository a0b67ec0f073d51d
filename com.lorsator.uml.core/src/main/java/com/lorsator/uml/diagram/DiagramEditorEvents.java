/*
 * Marker interface that declares no members beyond those of DiagramContainer.
 */
package com.lorsator.uml.diagram;

public interface DiagramEditorEvents extends DiagramContainer {
}
