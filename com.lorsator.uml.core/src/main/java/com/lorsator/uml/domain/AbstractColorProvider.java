/*
 * Picks the colors used to draw edit models. Background and foreground are read straight from the
 * element, while a member's color depends on the text-color preference: when it is on, the
 * member's kind and flags select a role color from the style settings that getColorConfiguration
 * fetches; when it is off, the member's own foreground RGB is turned into a shared color.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.ColorStyle;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.swt.graphics.Color;

public abstract class AbstractColorProvider implements IColorProvider {

	//
	// IColorProvider
	//

	public Color getBackgroundColor(GraphicalEditModel element) {
		return element.getBackground();
	}

	public Color getForegroundColor(GraphicalEditModel element) {

		return element.getForeground();

	}

	public Color getVisilityColor(MemberEditModel model) {

		ColorStyle colorConfiguration = getColorConfiguration();

		if (CorePreferencesAccessor.useTextColors()) {

			// Work out which colour is the correct one to return
			if (model instanceof ClassifierEditModel) {
				return colorConfiguration.getPrimaryColor();
			} else if (model.isReadOnly()) {
				return colorConfiguration.getAccentColor();
			} else if (model.isVolatile()) {
				return colorConfiguration.getSuccessColor();
			} else if (model.isDeprecated()) {
				return colorConfiguration.getHighlightColor();
			} else {
				return colorConfiguration.getPrimaryColor();
			}
		} else {
			return SystemResourcesManager.sharedColor(model.getForegroundRGB());
		}

	}

	public ColorStyle getColorConfiguration() {
		return UMLPreferences.getStyleFactory().getStyleSettings();
	}

}
