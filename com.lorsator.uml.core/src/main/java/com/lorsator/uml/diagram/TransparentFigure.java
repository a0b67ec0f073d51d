/*
 * Draw2d container figure whose hit testing depends on opacity: when opaque it behaves like a
 * plain Figure, and otherwise points over its own empty area are ignored.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.TreeSearch;

//============================================================================
//  When the figure is not opaque, only its children take part in hit testing.
//============================================================================
public class TransparentFigure 
extends Figure {
	//------------------------------------------------------------------------
	public TransparentFigure(){
	}
	//------------------------------------------------------------------------
	@Override
	public void add( IFigure figure, Object constraint, int index ){
		super.add( figure, constraint, index );
	}
	//------------------------------------------------------------------------
	@Override
	public boolean containsPoint( int x, int y ){
		if( isOpaque()) return super.containsPoint( x, y );
			
		// Children are checked in order, and the first one containing the point returns true. With
		// no children the answer is false.
		for( int i = 0; i < getChildren().size(); i++ )
			if( ((IFigure)getChildren().get( i )).containsPoint( x, y ))
				return true;
		return false;
	}
	//------------------------------------------------------------------------
	@Override
	public IFigure findFigureAt( int x, int y, TreeSearch search ){
		if( isOpaque()) return super.findFigureAt( x, y, search );
			
		// The normal search runs, and a hit on this figure itself is turned into null, so only a
		// child or a deeper figure can be returned.
		IFigure figure = super.findFigureAt( x, y, search );
		if( figure == this ) figure = null;
		return figure;
	}
}
