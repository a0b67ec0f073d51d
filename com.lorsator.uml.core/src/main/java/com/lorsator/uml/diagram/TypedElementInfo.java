package com.lorsator.uml.diagram;

/**
 * An activity of the process model, held in the owned interfaces of a group and in slot 3 of a
 * multi-slot element.
 */
public interface TypedElementInfo extends ElementModel {
}
