/*
 * Lays out a CompartmentFigure in two bands: first the header figures from getAllFigures, stacked
 * at the full inner width, then, if the figure is not collapsed, the member compartments from
 * getMemberFigures. Compartments after the last one that holds children are shrunk to zero, and
 * divider y positions are passed to setDividers. All compartments are then sized to the
 * compartment width, with the last one stretched to the bottom. calculatePreferredSize sums the
 * same header heights, gaps, insets and stereotype shadow offsets for a ResizableFigure. Both
 * methods read the public fields insets, compartmentInsets and gap, which can be changed on each
 * instance, and both use indexAfterLastNonEmptyCompartment to decide which compartments count.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.ResizableFigure;
import com.lorsator.uml.diagram.CompartmentFigure;
import com.lorsator.uml.diagram.EnumerationFigure;
import com.lorsator.uml.diagram.ShadowFigure2;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class TypeLayout extends LorsatorFreeformLayout
{
	//
	// Class members
	// 
	
	public Insets compartmentInsets   = new Insets( 5, 10, 5, 10 );
	/**
	 * Padding around the header figures; the vertical stacking uses its top and bottom, and the
	 * header width uses its left and right.
	 */
	public Insets insets              = new Insets( 5, 10, 5, 10 );
	/**
	 * Extra vertical space between header figures; with the default of 0 the figures touch.
	 */
	public int    gap                 = 0;
	

	public Dimension getPreferredSize( final IFigure figure, int widthHint, int heightHint )
	{
		return calculatePreferredSize( figure, widthHint, heightHint );
	}

	
	@Override
	public void layout( final IFigure figure )
	{
		// Figures of other types get the inherited layout.
		if( ! ( figure instanceof CompartmentFigure ) )
		{
			super.layout( figure );
			return;
		}
				
		Point origin = getOrigin( figure );
		
		CompartmentFigure cf = (CompartmentFigure)figure;
		boolean stereotypeVisible = cf.isStereotypeVisible();
		
		int shadowWidth = ( cf instanceof ShadowFigure2 ) ? ((ShadowFigure2)cf).getShadowWidth() : 0;
		// Shrinks the bounds by the shadow on both axes; 120x80 with a shadow of 3 gives 117x77.
		Dimension clientAreaSize = cf.getBounds().getSize().getExpanded( -shadowWidth, -shadowWidth );
		

		int nextTop = origin.y + insets.top;

		//
		// Layout children... 
		//
		
		IFigure[] children = cf.getAllFigures();
		int count = children.length;

		if( count > 0 )
		{
			int last = count - 1;
			int width = clientAreaSize.width - insets.left - insets.right;
			
			for( int i = 0; i < count; i++ )
			{
				IFigure child = children[ i ];
				// Each header child is resized to its preferred height at the inner width before
				// it is placed, so rect.height below equals h.
				int h = child.getPreferredSize().height;
				child.setSize( width, h );
				
				Rectangle rect = child.getBounds();
		   	   	int nextLeft = insets.left;
		   	   	if( stereotypeVisible )
		   	   	{
		   	   		ResizableFigure cf2 = (ResizableFigure)cf;
		   	   		// With the stereotype shown, each header child is moved down by twice
		   	   		// shadowOffset, while nextTop advances by only one extra shadowOffset.
		   	   		child.setLocation( new Point( nextLeft, nextTop + ResizableFigure.shadowOffset * 2 ) );
		   	   		nextTop += rect.height + gap + ResizableFigure.shadowOffset;
		   	   	}
		   	   	else
		   	   	{
		   	   		child.setLocation( new Point( nextLeft, nextTop ) );
		   	   		nextTop += rect.height + gap;
		   	   	}
		   	   	
				// The gap is added a second time between figures, but not after the last one.
				if( i != last )
				{
					nextTop += gap;
				}
			}
		}
		

		//
		// Move compartments... 
		//
		
		nextTop += insets.bottom;

		// Don't bother moving compartments unless figure is expanded...		
		if( ! cf.isCollapsed() )
		{
			//
			// Determine which compartments contain children...
			// 
			
			final IFigure[] memberFigures = cf.getMemberFigures();
			// Counts compartments up to and including the last one that has children; empty ones
			// before it are still counted and laid out.
			int nonEmptyCompartments = indexAfterLastNonEmptyCompartment( memberFigures );
			
			//
			// Position additional dividers according to how many
			// compartments are not empty...
			// 

			int[] y = new int[ 3 ];
			// The array holds three divider positions, and unused entries stay 0; the loop below
			// writes y[i] for each counted compartment, so it relies on at most three.
			int dividerCount = cf.getDividerCount();
			
			// Ensure enumeration classifier offset is correct from last to bottom
			// of the shape border...
			if( nonEmptyCompartments == 0
					&& dividerCount == 1
					&& figure instanceof EnumerationFigure )
			{
				// An enumeration with no filled compartments and one divider gets that divider
				// compartmentInsets.top - 10 below nextTop, which is 5 above nextTop with the
				// default top of 5.
				y[ 1 ] = nextTop + compartmentInsets.top - 10;
			}
			
			if( nonEmptyCompartments > 0 )
			{
				if( nonEmptyCompartments > 0 )
				{
					Point newPoint = new Point();
					for( int i = 0; i < nonEmptyCompartments; i++ )
					{
						// The divider for each compartment is recorded at the compartment's top
						// edge, before the inset is added.
						y[ i ] = nextTop;
						nextTop = nextTop + compartmentInsets.top;
						
						final IFigure memberFigure = memberFigures[ i ];

						if( stereotypeVisible )
						{
							ResizableFigure cf2 = (ResizableFigure)cf;
							// shadowOffset is added before the compartment is placed and
							// subtracted after it, so it moves the compartment but not the running
							// total. For nextTop 40, insets 5/5, height 30 and offset 2: the
							// divider is at 40, the compartment at 47, and nextTop ends at 47 + 30
							// + 5 - 2 = 80.
							nextTop += ResizableFigure.shadowOffset;
						}

						Rectangle bounds = memberFigure.getBounds();
						newPoint.setLocation( compartmentInsets.left, nextTop );
						memberFigure.setLocation( newPoint );
		
						nextTop = nextTop + bounds.height + compartmentInsets.bottom;
						
						if( stereotypeVisible )
						{
							ResizableFigure cf2 = (ResizableFigure)cf;
							nextTop -= ResizableFigure.shadowOffset;
						}
					}
					
					if( nonEmptyCompartments == 1
							&& dividerCount == 2 )
					{
						// One filled compartment with two dividers puts the second divider one
						// compartmentInsets.top below the end of that compartment.
						y[ 1 ] = nextTop + compartmentInsets.top;
					}
					
					// Ensure empty compartment is collapsed...
					for( int j = nonEmptyCompartments; j < memberFigures.length; j++ )
					{
						// Trailing empty compartments are moved to the current bottom at zero
						// size, so they take no space between dividers.
						IFigure f = memberFigures[ j ];
						newPoint.setLocation( 0, nextTop );
						f.setLocation( newPoint );
						f.setSize( 0, 0 );
					}
				}
			}
			else
			{
				UMLPreferences.getShowHideCompartmentsOption();

				// With no filled compartments, figures other than enumerations get their dividers
				// stacked compartmentInsets.top + 5 apart, which is 10 with the defaults.
				if( ! ( figure instanceof EnumerationFigure ) )
				{
					for( int i = 0; i < dividerCount; i++ )
					{
						y[ i ] = nextTop;
						nextTop = nextTop + compartmentInsets.top + 5;
					}
				}
			}
			
			//
			// Notify new dividers...
			// 
			
			cf.setDividers( false, y );
			
			//
			// Position remaining children... 
			//
			
			int memberCount = memberFigures.length;
			// Every compartment but the last gets its minimum height at the compartment width;
			// this also resizes the earlier zero-sized empties that come before the last one.
			if( memberCount > 0 )
			{
				int compartmentWidth = clientAreaSize.width - compartmentInsets.left - compartmentInsets.right;
				
				for( int i = 0; i < memberCount - 1; i++ )
				{
					IFigure child = memberFigures[ i ];
					Dimension size = child.getMinimumSize();
					size.width = compartmentWidth;
					child.setSize( size );
				}
				
				// The last compartment fills the remaining height
				final IFigure child = memberFigures[ memberCount - 1 ];   
				Rectangle bounds = child.getBounds();
				
				// The last compartment stretches from its own y to the bottom of the client area;
				// for height 200 and y 150 it gets 50.
				Dimension size = new Dimension( compartmentWidth, 
						clientAreaSize.height - bounds.y );
				
				child.setSize( size );
			}
		}
		
		// A repaint is requested only when the stereotype is shown.
		if( stereotypeVisible )
		{
			cf.repaint();
		}
	}


	@Override
	public Dimension calculatePreferredSize( final IFigure figure, int w, int h )
	{
		// Figures that are not ResizableFigure fall back to the inherited size.
		if( ! ( figure instanceof ResizableFigure ) )
		{
			return super.calculatePreferredSize( figure, w, h );
		}
		
		ResizableFigure cf = (ResizableFigure)figure;
		boolean stereotypeVisible = cf.isStereotypeVisible();
		int shadowWidth = ( cf instanceof ShadowFigure2 ) 
								? ((ShadowFigure2)cf).getShadowWidth() 
										: 0;

		int maxWidth   = 0;
		int totalHeight = this.insets.top 
							+ this.insets.bottom; 

		if( stereotypeVisible )
		{
			// A shown stereotype adds twice shadowOffset to the height and seeds the width with
			// one shadowOffset; another two are added to the width after the maximum is found.
			totalHeight += ResizableFigure.shadowOffset * 2;
			maxWidth += ResizableFigure.shadowOffset;
		}
		
		//
		// Determine that largest child width and sum the total children height...
		// 

		IFigure[] children = cf.getAllFigures();
		int childCount = children.length;
		
		for( int i = 0; i < childCount; i++ )
		{
			Dimension d = children[ i ].getPreferredSize();
			maxWidth = ( d.width > maxWidth ) ? d.width : maxWidth;
			totalHeight += d.height;
		}
		
		// Include gap between nodes...
		if( childCount > 1 )
		{
			// This counts the gap once between each pair of header figures.
			totalHeight += gap * ( childCount - 1 );
		}

		//
		// If not collapsed, consider the space required by the compartments...
		// 
		
		if( ! cf.isCollapsed() )
		{
			IFigure[] memberFigures = cf.getMemberFigures();

			// Each compartment counted by the same rule as in layout adds its top inset, its
			// preferred height and its bottom inset; compartments after the last filled one add
			// nothing.
			int compartmentCount = indexAfterLastNonEmptyCompartment( memberFigures );
			if( compartmentCount > 0 )
			{
				//
				// Total children height plus max width of compartments...
				// 

				for( int i = 0; i < compartmentCount; i++ )
				{
					// Shift to next compartment...
					totalHeight += compartmentInsets.top;
					
					Dimension d = memberFigures[i].getPreferredSize();
					maxWidth = ( d.width > maxWidth ) ? d.width : maxWidth;
					totalHeight += d.height + compartmentInsets.bottom;
				}
			}
		}

		if( stereotypeVisible )
		{
			maxWidth += ResizableFigure.shadowOffset * 2;
		}

		//
		// Adjust for returned insets...
		// 

		int left = ( this.insets.left > compartmentInsets.left ) 
								? this.insets.left : compartmentInsets.left;
		
		// Each side takes the larger of the header and compartment insets, so the defaults give 10
		// + 10.
		int right = ( this.insets.right > compartmentInsets.right ) 
								? this.insets.right : compartmentInsets.right;
		
		// The shadow is added once on each axis; for a maxWidth of 100 and a shadow of 3 the width
		// is 100 + 10 + 10 + 3 = 123.
		return new Dimension( maxWidth + left + right + shadowWidth, 
									totalHeight + shadowWidth );
	}
	
	
	/**
	 * Scans from the end and returns the index after the last compartment that has children, or 0
	 * if none has children or the array is empty; [filled, empty, filled, empty] gives 3.
	 */
	private int indexAfterLastNonEmptyCompartment( IFigure[] memberFigures )
	{
		for( int i = memberFigures.length - 1; i >= 0; i-- )
		{
			IFigure compartment = memberFigures[ i ];
			int size = compartment.getChildren().size();
			if( size > 0 )
			{
				return i + 1;   
			}
		}
		
		return 0;
	}
}
