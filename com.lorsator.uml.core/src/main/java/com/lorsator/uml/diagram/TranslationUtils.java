package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

public class TranslationUtils {

	public static void translateToAbsolute(IFigure figure, Translatable point) {
		// translate point to be figure relative so we apply next translation
		// correctly
		Point figureRelative = new PrecisionPoint(0,0);
		// figureRelative is always (0,0), so this step only offsets the point by the figure's
		// bounds origin.
		Rectangle bounds = figure.getBounds();
		point.performTranslate(figureRelative.x + bounds.x, figureRelative.y
				+ bounds.y);

		// translate figureRelative to the absolute layer point
		// this gets the point out of any viewports up the parent hierarchy
		figure.translateToAbsolute(point);

	}

	public static void translateToRelative(IFigure figure, Translatable point) {

		// translate the absolute layer point to the figure's coordinates
		// this gets the point into any viewports up the parent hierarchy
		figure.translateToRelative(point);

		// translate point to be figure relative 
		Rectangle bounds = figure.getBounds();
		// Reverses the bounds offset of translateToAbsolute, in the opposite order: leave the
		// viewports first, then remove the offset.
		point.performTranslate(-bounds.x, -bounds.y);

	}

	/**
	 * translate a point out of any viewports
	 */
	public static void translateOutOfViewports(IFigure figure,
			Translatable point) {

		// traverse up parent figures and determine if any are viewports.
		// if they are offset the position
		IFigure parent = figure;
		while ((parent = parent.getParent()) != null) {
			if (parent instanceof Viewport) {
				Viewport viewport = (Viewport) parent;

				// Subtracts each enclosing viewport's scroll position. translateIntoViewports adds
				// the same amounts back, so the two undo each other.
				point.performTranslate(-viewport.getHorizontalRangeModel()
						.getValue(), -viewport.getVerticalRangeModel()
						.getValue());
			}
		}
	}

	/**
	 * Offsets the point by the bounds of each enclosing shape figure.
	 */
	public static void translateToParentContainers(IFigure figure,
			Translatable point) {

		IFigure parent = figure.getParent();
		if (parent != null &&
				parent instanceof AbstractShapeFigure) {
			Rectangle bounds = parent.getBounds();
			point.performTranslate(bounds.x,bounds.y);
			// Recursion stops at the first parent that is not an AbstractShapeFigure, even if
			// shape figures lie above it.
			translateToParentContainers(parent, point);
		}
	}

	/**
	 * translate a point back into any viewports
	 */
	public static void translateIntoViewports(IFigure figure,
			Translatable point) {

		// traverse up parent figures and determine if any are viewports.
		// if they are offset the position
		IFigure parent = figure;
		while ((parent = parent.getParent()) != null) {
			if (parent instanceof Viewport) {
				Viewport viewport = (Viewport) parent;

				point.performTranslate(viewport.getHorizontalRangeModel()
						.getValue(), viewport.getVerticalRangeModel()
						.getValue());
			}
		}
	}
}
