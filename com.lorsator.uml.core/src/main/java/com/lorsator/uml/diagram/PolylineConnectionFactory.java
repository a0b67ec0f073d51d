package com.lorsator.uml.diagram;

/**
 * Edit part of an association on a robustness diagram; it is drawn like the use case
 * association, as a plain routed polyline.
 */
public class PolylineConnectionFactory extends ConnectionFactory {
}
