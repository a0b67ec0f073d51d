package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Figure;

/**
 * The single child of a container figure: it takes the container's whole size, and the
 * container's preferred size is worked out around it.
 */
public class ContentFigure extends Figure {
}
