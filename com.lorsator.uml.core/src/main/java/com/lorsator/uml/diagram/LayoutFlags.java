package com.lorsator.uml.diagram;

/**
 * Home of the layout flag constants that class parser data shares with the diagram layouts.
 * The parser data takes it in beside ElementKinds; it reads none of its own through it.
 */
public interface LayoutFlags {
}
