package com.lorsator.uml.diagram;

/**
 * Element of the process model whose values the process model items edit: variables, named
 * routes and labelled elements. It carries the mixed content and any-attribute feature maps of
 * every process element.
 */
public interface EditableModel extends FeatureMapHolder {
}
