package com.lorsator.uml.ui.editors.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

/**
 * Figure for connection endpoints; unless opaque, it is hit only through its children.
 */
public class WireEndFigure extends Figure {

	/**
	 * @see org.eclipse.draw2d.IFigure#containsPoint(int, int)
	 */
	@Override
	public boolean containsPoint(int x, int y) {
		if (isOpaque())
			return super.containsPoint(x,y);
		
		// While transparent, the figure holds a point only if one of its children does.
		for (int i=0; i<getChildren().size(); i++)
			if (((IFigure)getChildren().get(i)).containsPoint(x,y)) {
				return true;
			}
		return false;
	}

	/**
	 * @see org.eclipse.draw2d.IFigure#findFigureAt(int, int, TreeSearch)
	 */
	@Override
	public IFigure findFigureAt(int x, int y, TreeSearch search) {
		if (isOpaque())
			return super.findFigureAt(x,y, search);

		IFigure result = super.findFigureAt(x,y, search);
		// A hit on this figure's own area counts as a miss; only children can be found.
		if (result == this)
			return null;
		return result;
	}
}
