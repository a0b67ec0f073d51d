package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Translatable;

public class EditModelTranslator {
	
	/**
	 * Adds the center of this model and of each parent to toTranslate; a null model
	 * ends the chain. For example, centers (10,5) and (3,2) translate by (13,7).
	 */
	public static void translateRecursively(GraphicalEditModel editModel, Translatable toTranslate) {
		if (editModel == null) return;
		Point p = editModel.getCenter2();
		toTranslate.performTranslate (p.x, p.y);
		translateRecursively(editModel.getParent(), toTranslate);
	}
}
