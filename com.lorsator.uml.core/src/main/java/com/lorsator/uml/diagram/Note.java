package com.lorsator.uml.diagram;

/**
 * The activity held in slot 5 of a multi-slot element, as the adapter factory names it.
 */
public interface Note extends ElementListHolder {
}
