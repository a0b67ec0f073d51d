package com.lorsator.uml.standard;

import org.eclipse.draw2d.FreeformLayout;

/**
 * Positions figures based on each child figure's constraints.
 */
public class LorsatorFreeformLayout extends FreeformLayout {
}
