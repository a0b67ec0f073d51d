/*
 * Feedback policy that colours its host: applyFeedback uses the secondary selection colour from
 * preferences, drawFeedback uses a given colour, and createFeedbackColor returns the host's
 * current background.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class SelectionColorFigure extends TargetFeedbackPolicy {

    @Override
    public void applyFeedback() {
        setHostBackground(UMLPreferences.getSecondarySelectedColor());
    }

    @Override
    public void drawFeedback(Color color) {
        setHostBackground(color);
    }

    @Override
    public Color createFeedbackColor() {
        return getHostBackground();
    }

    public SelectionColorFigure() {}
}
