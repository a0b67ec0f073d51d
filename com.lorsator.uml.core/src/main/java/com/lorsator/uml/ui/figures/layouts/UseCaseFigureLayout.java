/*
 * Centres the children of any figure as one vertical column, both across and down, skipping
 * children with empty bounds in both passes. Children are placed bottom-up, so the first child
 * ends at the bottom of the column. One shared INSTANCE is used, and getPreferredSize asks the
 * figure itself.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class UseCaseFigureLayout extends LorsatorFreeformLayout
{
	//
	// Singleton
	// 
	
	private UseCaseFigureLayout() {};
	public static final UseCaseFigureLayout INSTANCE = new UseCaseFigureLayout();

	
	public Dimension getPreferredSize( final IFigure figure, int hint, int hint2 )
	{
		return figure.getPreferredSize( hint, hint2 );
	}
	
	@Override
	public void layout( final IFigure figure ) 
	{
		Dimension    clientArea = figure.getSize();

		// 
		// Add children heights to determine appropriate top offset...
		// 
		
		int height = 0;
		
		Iterator iter = figure.getChildren().iterator();
		
		while( iter.hasNext() )
		{
			IFigure childFigure = (IFigure)iter.next();
			Rectangle bounds = childFigure.getBounds();
			
			if( bounds.isEmpty() )
			{
				continue;
			}
			
			height += bounds.height; 
		}
		
		// For a client height of 100 and children totalling 40, topOffset is 30 and the column's
		// bottom is at 70.
		int topOffset = ( clientArea.height - height ) / 2;
		
		int nextTop    = clientArea.height - topOffset;
		
		//
		// Layout from bottom up...
		// 
		
		iter = figure.getChildren().iterator();
		
		while( iter.hasNext() )
		{
			IFigure childFigure = (IFigure)iter.next();
			
			// A copy is edited, so the child's rectangle changes only through setBounds.
			Rectangle bounds = childFigure.getBounds().getCopy();
			
			if( bounds.isEmpty() )
			{
				continue;
			}
			
			// Each child is centred horizontally in the figure, keeping its own width.
			bounds.x     = ( clientArea.width - bounds.width ) / 2;
			bounds.y     = nextTop - bounds.height;
			
	   	   	childFigure.setBounds( bounds );
			
			nextTop -= bounds.height;
		}
	}
}
