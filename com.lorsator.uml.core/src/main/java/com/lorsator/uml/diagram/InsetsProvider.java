/*
 * Lets a figure or model report the Insets around its content.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Insets;

public interface InsetsProvider {
    Insets getInsets();
}
