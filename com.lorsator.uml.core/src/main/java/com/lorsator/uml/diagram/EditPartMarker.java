package com.lorsator.uml.diagram;

/**
 * An activity of the process model, held in the owned packages of a group and in slot 8 of a
 * multi-slot element.
 */
public interface EditPartMarker extends ElementModel {
}
