package com.lorsator.uml.diagram;

/**
 * An activity of the process model, held in the owned ports of a group and in slot 6 of a
 * multi-slot element.
 */
public interface LabelPair extends ElementModel {
}
