package com.lorsator.uml.util.search;

/**
 * Marker interface shared by the find diagrams support.
 */
public interface IDiagramSearchConstants {
}
