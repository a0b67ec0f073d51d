/*
 * Fills a classifier's label figure: the text is the model's default value followed by its display
 * name, centred, with a font picked from the model. The label is then passed on to
 * decorateMemberLabel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Font;

public class ClassifierLabelRefresher extends FigureFactory
{

	@Override
	public int getStyleVersion() {
		return 4;
	}

	/**
	 * The figure must be a Label, or the cast throws. A static classifier always uses the name
	 * font; any other classifier uses its own font, and falls back to the text font when that is
	 * null.
	 */
	@Override
	public void populateClassifierLabel(IFigure figure, ClassifierEditModel model)
	{
		Label classifierLabel = (Label)figure;
		classifierLabel.setText(model.getDefaultValue() + model.getDisplayName());
		Font font = null;

		DecorationHelper.applyMetaStyle();
		if (model.isStatic()) {
			font = getNameFont();
		} else {
			font = model.getFont();
			if (font == null) {
				font = getTextFont();
			}
		}
		classifierLabel.setFont(font);
		classifierLabel.setFont(font);

		classifierLabel.setTextAlignment(PositionConstants.CENTER);

		// Decoration runs last, after text, font and alignment are set.
		decorateMemberLabel(classifierLabel, null, model);
	}
}
