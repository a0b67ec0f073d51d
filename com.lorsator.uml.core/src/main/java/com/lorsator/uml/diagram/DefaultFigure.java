package com.lorsator.uml.diagram;

/**
 * Move and resize feedback policy for the elements of a composite structure diagram. The
 * connections of the moved element follow it in the feedback, with the default end decorations.
 */
public class DefaultFigure extends ResizeFeedbackEditPolicy {
}
