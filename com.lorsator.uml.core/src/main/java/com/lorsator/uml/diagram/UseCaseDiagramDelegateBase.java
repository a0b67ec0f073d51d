package com.lorsator.uml.diagram;

/**
 * Delegate of a use case diagram. Adds no members of its own to DiagramContainer.
 */
public interface UseCaseDiagramDelegateBase extends DiagramContainer {

}
