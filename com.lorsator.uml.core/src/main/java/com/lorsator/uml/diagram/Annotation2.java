package com.lorsator.uml.diagram;

/**
 * The activity held in slot 15 of a multi-slot element, as the adapter factory names it.
 */
public interface Annotation2 extends ElementHolder2 {
}
