package com.lorsator.uml.diagram;

/**
 * An activity of the process model, held in the owned attributes of a group and in slot 4 of a
 * multi-slot element.
 */
public interface Attribute extends ElementModel {
}
