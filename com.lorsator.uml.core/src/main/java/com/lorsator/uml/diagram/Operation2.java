package com.lorsator.uml.diagram;

/**
 * The activity held in slot 10 of a multi-slot element, as the adapter factory names it.
 */
public interface Operation2 extends ElementHolder {
}
