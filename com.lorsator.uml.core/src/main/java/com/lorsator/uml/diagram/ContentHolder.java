package com.lorsator.uml.diagram;

/**
 * An activity of the process model that holds a sequence of other activities; held in the owned
 * types of a group and in slot 12 of a multi-slot element.
 */
public interface ContentHolder extends ElementModel {
}
