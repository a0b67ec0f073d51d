/*
 * Callbacks for highlighting a node edit part and for checking and handling model elements.
 */
package com.lorsator.uml.diagram;

public interface ElementHandler {

    void setHighlighted(AbstractNodeEditPart nodeEditPart, boolean highlight);

    boolean canHandle(ModelElement element);

    void handle(ModelElement element);

}
