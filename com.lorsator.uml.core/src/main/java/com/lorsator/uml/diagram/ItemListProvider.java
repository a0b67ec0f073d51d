package com.lorsator.uml.diagram;

/**
 * Element of the process model that holds a list of items, such as the partners of a process.
 */
public interface ItemListProvider extends EditableModel {
}
