/*
 * Feedback that sets the host background to the secondary selection color, resets it to null in
 * drawFeedback whatever color is passed, and reports the current background as the feedback color.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class SecondarySelectionColorFigure
    extends TargetFeedbackPolicy {

    @Override
    public void applyFeedback() {
        setHostBackground(UMLPreferences.getSecondarySelectedColor());
    }

    @Override
    public void drawFeedback(Color color) {
        setHostBackground(null);
    }

    @Override
    public Color createFeedbackColor() {
        return getHostBackground();
    }
}
