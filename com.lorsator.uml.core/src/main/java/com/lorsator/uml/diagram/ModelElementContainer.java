package com.lorsator.uml.diagram;

/**
 * An activity of the process model, held in the owned uses of a group and in slot 13 of a
 * multi-slot element.
 */
public interface ModelElementContainer extends ElementModel {
}
