/*
 * Lays out a StereotypeFigure by placing its two title labels inside the top title inset and
 * stacking every other child below them, and computes the size that arrangement needs. layout and
 * calculatePreferredSize read the same static title insets, the figure's shadow width and SPACING,
 * so a change to either has to be mirrored in the other. One shared INSTANCE is used, and it holds
 * no per-figure state. calculatePreferredSize treats a figure whose only children are the two
 * labels as collapsed and sizes it to the title band alone.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.StereotypeFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class StereotypeLayout extends LorsatorFreeformLayout
{
	private static final int SPACING        = 5;
	private static final int DEFAULT_HEIGHT = 50;

	//
	// Singleton
	// 

	private StereotypeLayout() {};
	public  static final StereotypeLayout INSTANCE = new StereotypeLayout();

	

	/**
	 * Delegates to calculatePreferredSize, so both entry points give the same size and nothing is
	 * cached.
	 */
	public Dimension getPreferredSize( final IFigure figure, int hint, int hint2 )
	{
		return calculatePreferredSize( figure, hint, hint2 );
	}
	

	@Override
	public void layout( final IFigure figure ) 
	{
		// Figures of any other type are left exactly as they are.
		if( ! ( figure instanceof StereotypeFigure ) )
		{
			return;
		}
		
		StereotypeFigure classifierFigure = (StereotypeFigure)figure;
		Insets titleInsets = StereotypeFigure.titleInsets;
		
		// Stacked children get the figure width minus the shadow and the left and right title
		// insets; for example, 200 - 4 - 10 - 10 gives 176.
		int childWidth = classifierFigure.getSize().width - classifierFigure.getShadowWidth() 
							- titleInsets.left - titleInsets.right;
		// The title band fills the top inset, so the first stacked child starts SPACING below it.
		int nextTop = titleInsets.top + SPACING;

		//
		// 1) Calculate stereotype, name label size
		//
		
		Label     stereotypeLabel = classifierFigure.getNameLabel();
		// The local named typeLabel holds getStereotypeLabel() and is placed on top, and the one
		// named stereotypeLabel holds getNameLabel() and sits below it.
		Label     typeLabel       = classifierFigure.getStereotypeLabel();
		// The list is a copy, so removing the two labels leaves the figure's own child list
		// untouched and keeps only the figures that are to be stacked.
		ArrayList children        = new ArrayList( classifierFigure.getChildren() );
		children.remove( stereotypeLabel );
		children.remove( typeLabel );

		Rectangle typeLabelRectangle = new Rectangle();
		typeLabelRectangle.height    = typeLabel.getPreferredSize().height;

		Rectangle stereotypeLabelRectangle = new Rectangle();
		stereotypeLabelRectangle.height    = stereotypeLabel.getPreferredSize().height;

		// Splits the title height the labels don't use into three equal gaps: above, between and
		// below. With top 50 and label heights 15 and 14, delta is 21 / 3 = 7, which puts the
		// first label at y 7 and the second at y 29. The value is negative when the labels are
		// taller than the inset.
		int delta = ( titleInsets.top - typeLabelRectangle.height - stereotypeLabelRectangle.height ) / 3;
		
		// The labels span the full figure width, shadow included, unlike the stacked children.
		int compartmentWidth = classifierFigure.getSize().width;
		typeLabelRectangle.y      = delta;
		typeLabelRectangle.x      = 0;
		typeLabelRectangle.width  = compartmentWidth;
		typeLabel.setBounds( typeLabelRectangle );
		
		stereotypeLabelRectangle.y      = typeLabelRectangle.y + typeLabelRectangle.height + delta;
		stereotypeLabelRectangle.x      = 0;
		stereotypeLabelRectangle.width  = compartmentWidth;
		stereotypeLabel.setBounds( stereotypeLabelRectangle );

		//
		// 2) Stack the remaining children below the title
		// 

		Iterator iter = children.iterator();		
		while( iter.hasNext() )
		{
			IFigure childFigure = (IFigure)iter.next();
			
			// A copy is edited so the child's own rectangle changes only through setBounds; the
			// child keeps its current height, not its preferred height.
			Rectangle bounds = childFigure.getBounds().getCopy();
			bounds.y     = nextTop;
			bounds.x     = titleInsets.left;
			bounds.width = childWidth;

			nextTop += ( bounds.height + SPACING );
	   	   	childFigure.setBounds( bounds );
		}
	}	
	

	@Override
	public Dimension calculatePreferredSize( final IFigure figure, int w, int h ) 
	{
		if( ! ( figure instanceof StereotypeFigure ) )
		{
			return super.calculatePreferredSize( figure, w, h );
		}

		StereotypeFigure classifierFigure = (StereotypeFigure)figure;
		
		Label stereotypeLabel = classifierFigure.getNameLabel();
		Label typeLabel       = classifierFigure.getStereotypeLabel();
		
		int maxWidth   = 0;
		int totalHeight = 0;

		Insets titleInsets = StereotypeFigure.titleInsets;
		
		//
		// Collapsed
		//
		
		if( classifierFigure.getChildren().size() == 2 )
		{
			// Collapsed: the width is the wider label plus the horizontal insets and the shadow,
			// and the height is only the title inset plus the shadow.
			int width = Math.max( 
					stereotypeLabel.getPreferredSize().width, typeLabel.getPreferredSize().width )
									+ titleInsets.left + titleInsets.right 
									+ classifierFigure.getShadowWidth(); 
									 
			int height = titleInsets.top
								+ classifierFigure.getShadowWidth(); 
			
			return new Dimension( width, height );
		}
		
		Iterator iter = classifierFigure.getChildren().iterator();
		
		while( iter.hasNext() )
		{
			IFigure childFigure = (IFigure)iter.next();
			Dimension childPreferredSize = childFigure.getPreferredSize();

			maxWidth = Math.max( maxWidth, childPreferredSize.width );
			
			// The two labels count toward the width, but their height is already covered by
			// titleInsets.top.
			if(	! childFigure.equals( stereotypeLabel )
					&& ! childFigure.equals( typeLabel )
					)
			{
				totalHeight += SPACING + childPreferredSize.height; 
			}
		}
		
		int width = maxWidth + ( 
				titleInsets.left + titleInsets.right 
				+ classifierFigure.getShadowWidth() ); 
		
		// Each child has already added one SPACING above itself, and this adds one more below the
		// last. For children of 20 and 30, totalHeight is 60, and insets, shadow and 5 are then
		// added to it.
		int height = totalHeight + (
				titleInsets.top + titleInsets.bottom 
				+ classifierFigure.getShadowWidth() 
				+ SPACING );
				 
		return new Dimension( width, height );
	}
}
