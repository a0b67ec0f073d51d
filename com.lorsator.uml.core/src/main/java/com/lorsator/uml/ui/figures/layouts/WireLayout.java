/*
 * Places the label of a PolylineConnection relative to the connection's start and end points; no
 * other children are moved. The label is the first Label found in child order, and without one
 * nothing happens. On a two-point horizontal wire the label sits centred a little above the line;
 * in every other case it is centred on the midpoint between start and end. The two wire-end
 * lookups scan the children the same way but return the first WireEndFigure.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.standard.LorsatorFreeformLayout;
import com.lorsator.uml.ui.editors.figures.WireEndFigure;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

public class WireLayout extends LorsatorFreeformLayout
{
	@Override
	public void layout( final IFigure figure )
	{
		if( ! ( figure instanceof PolylineConnection ) )
		{
			return;
		}

		PolylineConnection connection = (PolylineConnection)figure;
		
		Label label = findLabel( connection );
		
		if( label == null )
		{
			return;
		}

		Dimension labelSize = label.getPreferredSize();
		// The label is sized first, so the width and height used for centring match what is drawn.
		label.setSize( labelSize );

    	PointList points = connection.getPoints();
    	Point start = connection.getStart();
    	Point end   = connection.getEnd();

    	if( points.size() == 2 )
    	{
    		if( start.y == end.y )
    		{
    			// horizontal line
    	    	int x1 = ( end.x - start.x ) - labelSize.width;
    	    	x1 = x1 / 2;
    	    	x1 = x1 + start.x;
    	    	int y1 = start.y;
    	    	y1 = y1 - labelSize.height;
    	    	y1 = y1 - 5;    // Place a bit higher...
    	    		
    	    	label.setLocation( new Point( x1, y1 ) );
    		}
    		else
    		{
    			// general - place half width/height
    	    	int x1 = ( start.x + end.x ) / 2;
    	    	int y1 = ( start.y + end.y ) / 2;
    	    	Point point = new Point( x1, y1 );
    	    	point.translate( -labelSize.width / 2, -labelSize.height / 2 );
    	    	label.setLocation( point );
    		}
    	}
		else
		{
			// more complex wire - place in middle
	    	int x1 = ( start.x + end.x ) / 2;
	    	int y1 = ( start.y + end.y ) / 2;
	    	Point point = new Point( x1, y1 );
	    	point.translate( -labelSize.width / 2, -labelSize.height / 2 );
	    	label.setLocation( point );
		}
	}
	
	
	/**
	 * Returns the first Label in child order, or null, in which case layout leaves the connection
	 * untouched.
	 */
	private Label findLabel( PolylineConnection connection )
	{
		Iterator iter = connection.getChildren().iterator();

		while( iter.hasNext() )
		{
			Object childFigure = iter.next();

			if( childFigure instanceof Label )
			{
				return (Label)childFigure;
			}
		}
		
		return null;
	}
	

	private WireEndFigure findFirstWireEnd( PolylineConnection connection )
	{
		Iterator iter = connection.getChildren().iterator();

		while( iter.hasNext() )
		{
			Object childFigure = iter.next();

			if( childFigure instanceof WireEndFigure )
			{
				return (WireEndFigure)childFigure;
			}
		}
		
		return null;
	}

	
	/**
	 * Scans in the same order as findFirstWireEnd, so it returns the first WireEndFigure child it
	 * finds, or null.
	 */
	private WireEndFigure findLastWireEnd( PolylineConnection connection )
	{
		Iterator iter = connection.getChildren().iterator();

		while( iter.hasNext() )
		{
			Object childFigure = iter.next();

			if( childFigure instanceof WireEndFigure )
			{
				return (WireEndFigure)childFigure;
			}
		}
		
		return null;
	}
}
