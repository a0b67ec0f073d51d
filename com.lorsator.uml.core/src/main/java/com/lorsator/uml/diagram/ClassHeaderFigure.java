/*
 * Paints and sizes the header box of a class figure: a filled rectangle with a vertical gradient
 * and a gray border. Its size comes from the name and stereotype measurements kept by FigureBase.
 * Setting the font recomputes those measurements, and each paint stores the name height in the top
 * inset.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class ClassHeaderFigure extends FigureBase implements BoundsProvidingFigure
{
	private final static int TOP_PADDING = 10;
	private Insets borderInsets = new Insets( 0, 0, 0, 0 );
	
	public Rectangle getClientBounds()
	{
		// Returns a fresh copy, so callers can change it without moving the figure.
		return new Rectangle( bounds.x, bounds.y, bounds.width, bounds.height );
	}
	
	@Override
	public void fillShape( Graphics graphics )
	{
		// Setting the font again runs updateSizes, so nameSize matches the current font before it
		// is read below.
		setFont( getFont() );
		graphics.setFont( getFont() );
		Color oldForegroundColor = graphics.getForegroundColor();		
		graphics.fillRectangle( bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2 );
		graphics.setForegroundColor( ColorManager.fogGray );
		graphics.fillGradient( bounds.x + 1, bounds.y + 1, bounds.width - 2, new Float( bounds.height * 0.9 ).intValue(), true );
		graphics.setForegroundColor( ColorManager.ashGray );
		graphics.drawRectangle( bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2 );
		if( nameSize != null ) 
		{
			borderInsets.top = TOP_PADDING + nameSize.height;
		}
		graphics.setForegroundColor( oldForegroundColor );
	}

	@Override
	public void setFont( Font f )
	{
		super.setFont( f );
		updateSizes();
	}
	
	@Override
	public Dimension getPreferredSize( int guess, int guess2 )
	{
		int width = getMinimumWidth();
		int height = 0;
		int linesNumber = 0;
		if( name != null && !name.equals( "" ) )
		{
			width = Math.max( width, nameSize.width + 20 );
			height += nameSize.height;
			linesNumber++;
		}
		if( stereotype != null && !stereotype.equals( "" ) )
		{
			width = Math.max( width, stereotypeSize.width + 20 );
			height += stereotypeSize.height;
			linesNumber++;			
		}
		if( linesNumber == 2 )
		{
			// With two lines the box is widened by 15% and the result is truncated to an int, so a
			// width of 110 becomes 126. Height is then at least 126 / 3 = 42.
			width *= 1.15;
		}
		height = Math.max( height, width /3 );
		height = Math.max( height, getMinimumHeight() );
		return new Dimension( width, height );

	}
	
}
