/*
 * Holds static style helpers; the private constructor keeps it from being instantiated.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * Style helpers for label elements.
 */
public class LabelStyleUtil {

	private LabelStyleUtil() {
	}

	/**
	 * Stores the first font data of the given font as the element's font, the way the font dialog
	 * stores a chosen font.
	 */
	public static void applyFont(GraphicalEditModel model, Font font) {
		// Only the first FontData entry is used, so a font whose array is empty would throw
		// ArrayIndexOutOfBoundsException.
		FontData data = font.getFontData()[0];
		// The name, the height in points and the SWT style bits are stored as the element's text
		// settings.
		model.setTextPosition(data.getName(), data.getHeight(), data.getStyle());
	}
}
