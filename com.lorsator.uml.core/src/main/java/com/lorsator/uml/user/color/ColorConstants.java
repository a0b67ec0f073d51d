/*
 * Named colours shared by the diagram classes that implement this interface, which use them
 * unqualified. Some alias draw2d's colours, some are system colours of the default display, and
 * the rest are RGB colours built on that display when the interface is first initialised.
 */
package com.lorsator.uml.user.color;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Colour constants used by the UML diagram editors.
 */
public interface ColorConstants {
	Color black = org.eclipse.draw2d.ColorConstants.black;

	/**
	 * Fill that StereotypeColorRules gives the 'description' stereotype; partyColor, intervalColor
	 * and roleColor serve the other archetype names in the same way.
	 */
	Color descriptionColor = new Color(Display.getDefault(), 180, 185, 245);

	/**
	 * Style colour that NatureColorRules gives enumerations; classColor, packageColor and
	 * interfaceColor serve their kinds likewise.
	 */
	Color enumerationColor = new Color(Display.getDefault(), 150, 115, 60);

	Color partyColor = new Color(Display.getDefault(), 190, 245, 175);

	Color classColor = new Color(Display.getDefault(), 63, 159, 63);

	Color packageColor = new Color(Display.getDefault(), 255, 223, 127);

	Color interfaceColor = new Color(Display.getDefault(), 127, 63, 159);

	Color intervalColor = new Color(Display.getDefault(), 250, 210, 210);

	Color roleColor = new Color(Display.getDefault(), 255, 255, 180);

	Color blue = org.eclipse.draw2d.ColorConstants.blue;
	
	Color cyan = org.eclipse.draw2d.ColorConstants.cyan;
	
	Color gray = org.eclipse.draw2d.ColorConstants.gray;
	
	Color green = org.eclipse.draw2d.ColorConstants.green;

	Color systemMagenta = Display.getDefault().getSystemColor(SWT.COLOR_MAGENTA);

	/**
	 * Background of plain panels, the display's widget background; a system colour as well.
	 */
	Color PANEL_BACKGROUND = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);

	Color red = org.eclipse.draw2d.ColorConstants.red;

	Color yellow = org.eclipse.draw2d.ColorConstants.yellow;
	
	Color white = org.eclipse.draw2d.ColorConstants.white;	

} // end of ColorConstants
