/*
 * Feedback policy that recolours the host's foreground. applyFeedback uses the secondary selected
 * color from preferences. drawFeedback uses the given color, except on Linux where it forces
 * black. createFeedbackColor returns the host's current foreground.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

public class ThemeColorSelector  extends TargetFeedbackPolicy
{
	@Override
	public void applyFeedback()
	{
		setHostForeground(UMLPreferences.getSecondarySelectedColor());
	}

	@Override
	public void drawFeedback(Color color)
	{
		// The match is an exact, case-sensitive comparison of the os.name property with "Linux".
		if (System.getProperty("os.name").equals("Linux"))
		{
			setHostForeground(ColorConstants.black);
		}
		else
		{
			setHostForeground(color);
		}
	}

	@Override
	public Color createFeedbackColor()
	{
		// The result is the host's current foreground, which may already be a feedback color set
		// by the methods above.
		return getHostForeground();
	}

}
