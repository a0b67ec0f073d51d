package com.lorsator.uml.diagram;

/**
 * The document root of a process document, as the adapter factory names it.
 */
public interface ValidatedTypeB extends DocumentRoot {
}
