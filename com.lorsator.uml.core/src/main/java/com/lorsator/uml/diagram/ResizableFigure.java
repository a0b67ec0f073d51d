/*
 * Draw2d shape figure for classifier-like nodes. It paints a body with a stepped shadow, a
 * gradient band across the header and compartment divider lines, and can add a small stereotype
 * tag in the top right corner. fillShape is the paint entry point: it always calls paintBody, and
 * when a stereotype is visible the body is shifted down and narrowed by shadowOffset so the tag
 * can be drawn over the freed corner. Body colours, the outline colour and the band width depend
 * on the kind string and on the style chosen in the UML preferences. Member child figures are
 * hidden or shown together by setCollapsed and by add.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorConstants;
import com.lorsator.uml.user.color.ColorManager;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

//============================================================================
//  Shaded figure made of prefix figures, a header and compartments, with an
//  optional stereotype label drawn at the top right corner.
//============================================================================
public class ResizableFigure
extends AbstractShapeFigure 
implements ColorableFigure {
	/**
	 * Shared zero-length default, so the divider loop in paintBody draws nothing until setDividers
	 * supplies positions.
	 */
	private static final int[] EMPTY_DIVIDERS = new int[ 0 ]; 
	
	public boolean shadowed;

	/**
	 * The setters for prefix, header and compartments only store the references; none of them adds
	 * a figure as a child here.
	 */
	public IFigure prefix[] ;
	public IFigure header; 
	public IFigure compartments[];
	/**
	 * Y positions of the divider lines. When local coordinates are in use, paintBody adds the body
	 * top to each one.
	 */
	public int dividers[] = EMPTY_DIVIDERS;
	private String stereotype;	
	private boolean stereotypeVisible;
    
    /**
     * Chooses the shadow colour and the header style in paintBody; null is handled like the Java
     * and association class kinds.
     */
    private String kind;
    
    /**
     * Computed only while painting with a stereotype shown, and null before the first such paint.
     */
    private Dimension labelSize;
    private Rectangle labelBounds;

    /**
     * Starts at 2, so getDividerCount returns 2 for a new figure until the mode or the extra
     * compartment changes.
     */
    private int layoutMode = 2;
    private boolean compartmentVisible;

	public int spacing;
	/**
	 * indicates child figures should be collapse 
	 */
	public boolean collapsed = false;
	/**
	 * Stored by setTextFont. The stereotype tag does not use it and picks its own font in
	 * fillShape.
	 */
	public Font font; 

	/**
	 * Offset applied to the body when the stereotype label is visible
	 */
	public static int shadowOffset = 8;
	
	//------------------------------------------------------------------------
	public ResizableFigure( String kind )
	{
		super();
		
    	stereotypeVisible = false;
    	stereotype = "";  //$NON-NLS-1$	
		
		this.kind = kind;
		
	}
	
	
	//------------------------------------------------------------------------
	public IFigure[] getMemberFigures(){

		// Collects only direct children that are MemberFigure instances, in child order, and
		// returns a new array on each call.
		Vector members = new Vector();

		int i = 1;
		for(	Iterator iter = this.getChildren().iterator(); 
				iter.hasNext();
				i++ ){
			IFigure figure = (IFigure)iter.next();

			if( figure instanceof MemberFigure ){
				members.add( figure );
			}
		}
		IFigure array[] = new IFigure[  members.size() ];
		members.copyInto( array );
		return array;
	}
	//------------------------------------------------------------------------
	public void setTextFont( Font font ){
		this.font = font;
	}
	//------------------------------------------------------------------------
	public void setDividers( 	boolean folded, 
			int dividers[] ){
        this.dividers = dividers;
	}
	//------------------------------------------------------------------------
	public void setSpacing( int spacing ){
		this.spacing = spacing;
	}
	//------------------------------------------------------------------------
	public int getSpacing(){
		return spacing;
	}
	//------------------------------------------------------------------------
	public void setCollapsed( boolean collapsed ){
		this.collapsed = collapsed;
		// The flag is kept so that members added later get the same visibility in add. paintBody
		// also skips the dividers while it is set.
		boolean visible = !collapsed;
		IFigure figures[] = getMemberFigures();
		for( int i = 0; i < figures.length; i++ )
			figures[i].setVisible( visible );
	}
	//------------------------------------------------------------------------
	public boolean isCollapsed(){
		return collapsed;
	}
	//------------------------------------------------------------------------
	public void setCompartments( IFigure figures[] ){
		this.compartments = figures;
	}
	//------------------------------------------------------------------------
	public IFigure[] getCompartments(){
		return compartments;
	}
	//------------------------------------------------------------------------
	public void setHeader( IFigure header ){
		this.header = header;
	}
	//------------------------------------------------------------------------
	public IFigure getHeader(){
		return header;
	}
	//------------------------------------------------------------------------
	public IFigure[] getAllFigures(){
		// The order is prefix figures, then the header, then compartments. The header slot is
		// added even when it is null, while null arrays add nothing.
		Vector vector = new Vector();
		if( prefix != null )
			for( int i = 0; i < prefix.length; i++ ) vector.addElement( prefix[ i ] );
		vector.addElement( header );
		if( compartments != null )
		    for( int i = 0; i < compartments.length; i++ ) vector.addElement( compartments[ i ] );
		IFigure figures[] = new IFigure[ vector.size() ];
		vector.copyInto( figures );
		return figures;
	}
	//------------------------------------------------------------------------
	public void setPrefix( IFigure figures[] )
	{
		this.prefix = figures;
	}
	//------------------------------------------------------------------------
	public IFigure[] getPrefix()
	{
		return prefix;
	}
	//------------------------------------------------------------------------
	@Override
	public void add( IFigure figure, Object constraint, int index )
	{
		super.add( figure, constraint, index );
		// Keeps each new member consistent with the current collapsed state.
		if( figure instanceof MemberFigure )
		    figure.setVisible( !isCollapsed() );
	}
	//------------------------------------------------------------------------
	public void fillShape( Graphics graphics )
	{	
		// Reads the bounds field directly; top is one pixel below the figure's top edge.
		Rectangle r = bounds;
		
		int top = r.y + 1;

		if( isStereotypeVisible() )
		{
			// The body is painted first, so the tag is drawn on top of it.
			paintBody( graphics );

            setLineStyle( Graphics.LINE_SOLID );
            graphics.setLineStyle( Graphics.LINE_DASH );		
            graphics.setLineWidth( 1 );				
		
			Color oc = graphics.getForegroundColor();
			
			Font font;
			// Figures under 120 pixels high get the 7-point font; all others get 8 point.
			if( getBounds().height < 120 )
				font = SystemResourcesManager.getFont( new FontInfo( "Arial", 7, SWT.NORMAL ));	//$NON-NLS-1$
			else
				font = SystemResourcesManager.getFont( new FontInfo( "Arial", 8, SWT.NORMAL ));	//$NON-NLS-1$			
		
			int padx = 3, pady = 3 ;
			
			labelSize = FigureUtilities.getTextSize( stereotype, font );
		
			// The tag is right-aligned with a one-pixel gap. Example: right edge 200, text width
			// 40 and padding 3 give x = 200 - 40 - 6 - 1 = 153 and a width of 46.
			labelBounds = new Rectangle(  
				r.getRight().x - labelSize.width - 2*padx - 1, 
				top,  
				labelSize.width + 2*padx, 
				labelSize.height + 2*pady );	
				
			graphics.setForegroundColor( ColorManager.ashGray );
			graphics.fillRectangle( labelBounds );
			graphics.drawRectangle( labelBounds );
			
			graphics.setFont(font);
			graphics.setForegroundColor( ColorManager.black2 );
			// Centres the text in the padded box plus one pixel in x. With a box 46 wide and text
			// 40 wide, the x offset is 1 + 3 = 4.
			graphics.drawText( stereotype, new Point( 
					labelBounds.x + 1 + (labelBounds.width-labelSize.width)/2, 
					labelBounds.y + (labelBounds.height-labelSize.height)/2 ));
			
            // Line style and foreground are put back so that later painting starts from the
            // previous state.
            graphics.setLineStyle( Graphics.LINE_SOLID );					
			graphics.setForegroundColor( oc );
		}		
		else
		{
			paintBody( graphics );
		}
	}
	//------------------------------------------------------------------------
	public void outlineShape( Graphics graphics )
	{
	}
	//------------------------------------------------------------------------
	public void paintBody( Graphics graphics )
	{					
		//-------------------------------------------------------------------------
		// paint body of class deducting shadow width
		//-------------------------------------------------------------------------	
		Rectangle r = getBounds().getCopy();

		// Leaves room for the tag: the body moves down by shadowOffset and loses the same amount
		// of width and height, 8 pixels with the default.
		if( isStereotypeVisible() )
		{
			r.y += shadowOffset;
			r.width -= shadowOffset;
			r.height -= shadowOffset;		
		}
		
		int shadowWidth = getShadowWidth();	
	
		// Leaves shadowWidth + 1 pixels for the shadow; for example, a 100 by 60 area with shadow
		// width 3 gives a 96 by 56 body.
		int width = r.width - ( shadowWidth+1 );
		int height = r.height - ( shadowWidth+1 );

		Color oldFg = graphics.getForegroundColor(),
			  oldBg = graphics.getBackgroundColor();			
		Color bg;
	
		// For null, Java and association class kinds this initial value is overwritten at every
		// loop step below. Other kinds keep the fixed colour for every step.
		if( kind == null || kind.equalsIgnoreCase( "Java" ) || kind.equalsIgnoreCase( "association class" ))
			bg = ColorUtilities.getColor( oldFg );
		else
			bg = ColorUtilities.getColor( ColorConstants.black );

		// The loop paints shadowWidth + 1 rectangles, starting shadowWidth + 1 pixels in and
		// moving one pixel up and left after each step except the last. For example, shadow width
		// 2 paints at offsets 3, 2 and 1, which leaves sx and sy one pixel inside r.
		int sx = r.x + shadowWidth + 1, sy = r.y + shadowWidth + 1;
		for ( int i = shadowWidth; i >= 0; i-- )
		{
			if( kind == null || kind.equalsIgnoreCase( "Java" ) || kind.equalsIgnoreCase( "association class" ))			
				bg = scaleColor( oldBg, i+1, shadowWidth+2 );	
				
            graphics.setLineStyle( Graphics.LINE_SOLID );		                					
		
			graphics.setBackgroundColor( bg );	
			graphics.fillRectangle( sx, sy, width, height );
			if( i > 0 )
			{
				sx--;
				sy--;
			}
		}
		// SWT's drawRectangle covers width + 1 pixels, so after this decrement the outline spans
		// the same area as the shadow-step fills.
		height--;
		width--;
		graphics.setBackgroundColor( oldBg );
		// The outline keeps the original foreground unless the UML 2.1 style is on, or the Eclipse
		// UML 2.1 style is on with kind exactly UML or UML association class; those cases get
		// medium gray.
		if( !UMLPreferences.isUML2_1Style() && 
			(!UMLPreferences.isEclipseUML2_1Style() || 
			(kind == null || 
			 !kind.equals( "UML") )) 
			 &&
			(!UMLPreferences.isEclipseUML2_1Style() || 
			(kind == null || 
			 !kind.equals( "UML association class") ))
		)
			graphics.setForegroundColor( oldFg );
		else
			graphics.setForegroundColor( ColorManager.mediumGray );
	
		// The fill uses the restored background, and the outline uses the foreground chosen above.
		graphics.fillRectangle( sx, sy, width, height );	
		graphics.drawRectangle( sx, sy, width, height );
		
		//-------------------------------------------------------------------------						

		if( !isCollapsed() ){
	
	    	// Each divider runs from the body's left edge sx to r.x + width.
	    	for( int i = 0; i< dividers.length; i++ ){

			    int y = dividers[ i ];
	    		if( useLocalCoordinates() ){
					y += r.y;
				}
	    		
	    		graphics.drawLine( 
					sx, 
					y, 
					r.x + width, 
					y );
			}
		}
				
		// width is reused for the header band, starting from the full body width and reduced below
		// according to the style.
		width = r.width;

		// The standard style draws no gradient band; only the foreground may change, and it is
		// left changed afterwards.
		if( UMLPreferences.isStandardStyle() )
		{
			width -= 3;
			if( ColorManager.blackRgb.equals( oldFg.getRGB() ))
			{
				// a black foreground is replaced by white
				graphics.setForegroundColor( ColorManager.white );
			}	
		}
		else if( UMLPreferences.isLorsatorStyle() )
		{
			width -= 6;
			graphics.setForegroundColor( oldFg );
			// The band is 20 pixels high and starts 2 pixels in. With true, fillGradient runs
			// vertically from the foreground colour to the background colour.
			graphics.fillGradient( r.x+2, r.y+2, 
								   width, 
								   20,
							  	   true );
		}
		else if(  UMLPreferences.isEclipseStyle() ||
			      (UMLPreferences.isEclipseUML2_1Style() && kind == null) ||
				  (UMLPreferences.isEclipseUML2_1Style() && 
				  	kind != null &&
			        (kind.equals( "Java" ) || kind.equals( "association class" )))
		)
		{
			// Within this branch, the Eclipse UML 2.1 cases trim 4 pixels and plain Eclipse style
			// trims 6. For example, width 120 gives a 116 or a 114 pixel band.
			if( (UMLPreferences.isEclipseUML2_1Style() && kind == null) ||
				(UMLPreferences.isEclipseUML2_1Style() && 
				 kind != null && (kind.equals( "Java" )	|| kind.equals( "association class" )))
			)	
				width -= 4;
			else
				width -= 6;
			graphics.setForegroundColor( oldFg );
			graphics.fillGradient( r.x+2, r.y+2, 
							   width, 
							   20,
							   true );
		}
		else if( UMLPreferences.isUML2_1Style() || 
				 (UMLPreferences.isEclipseUML2_1Style()) && kind != null &&
				(kind.equals( "UML") || kind.equals( "UML association class") ))
		{
			width -= 4;

			graphics.setForegroundColor( oldFg );
			
			// Shadowed figures start the band 2 pixels below the top, others 1 pixel below.
			if( isShadowed() )
			{
				graphics.fillGradient( r.x+2, r.y+2, 
					   width, 
					   20,
					   true );		
			} 
			else
			{
				graphics.fillGradient( r.x+2, r.y+1, 
					   width, 
					   20,
					   true );							
			}
		}
	}

    //------------------------------------------------------------------------
    // stereotype
    //------------------------------------------------------------------------   
    public boolean isStereotypeVisible()
    {
    	return stereotypeVisible;
    }
    //------------------------------------------------------------------------
    public void setStereotypeVisible( boolean visible )
    {
    	this.stereotypeVisible = visible;
    }
    //------------------------------------------------------------------------
    public void setStereotype( String stereotype )
    {
		// Null, blank or the literal "<>" hide the tag and leave the previous text in place. Any
		// other value is stored as given, spaces included, and shown.
		if( stereotype == null || 
			stereotype.trim().equals( "" ) || stereotype.equals( "<>" ))	//$NON-NLS-1$
		{
			setStereotypeVisible( false );
		}
		else
		{
		    setStereotypeVisible( true );
		    this.stereotype = stereotype;
		}
    }

	//------------------------------------------------------------------------
	public boolean isShadowed()
	{
		return shadowed;
	}
	//------------------------------------------------------------------------
	public void setShadowed( boolean shadowed )
	{
		this.shadowed = shadowed;
	}
	//------------------------------------------------------------------------
	public String getStereotypeLabel()
	{
		return stereotype;
	}
	//------------------------------------------------------------------------
	public void setStereotypeLabel( String label )
	{
		// Unlike setStereotype, this changes only the text and leaves visibility as it is.
		stereotype = label;
	}
	//------------------------------------------------------------------------
	public Dimension getPreferredSize( int wHint, int hHint ){
		// A layout manager must be set before any size is requested. getMinimumSize returns the
		// same preferred size.
		return getLayoutManager().getPreferredSize( this, wHint, hHint );			
	}
	//------------------------------------------------------------------------
	@Override
	public Dimension getMinimumSize( int wHint, int hHint ){
		return getLayoutManager().getPreferredSize( this, wHint, hHint );			
	}
	//------------------------------------------------------------------------
	public Dimension getLabelSize() {
		return labelSize;
	}
	//------------------------------------------------------------------------
	public void setLabelSize(Dimension labelSize) {
		this.labelSize = labelSize;
	}
	//------------------------------------------------------------------------
	public Rectangle getLabelBounds() {
		return labelBounds;
	}
	//------------------------------------------------------------------------
	public void setLabelBounds(Rectangle labelBounds) {
		this.labelBounds = labelBounds;
	}
	//------------------------------------------------------------------------
	public void setKind( String kind )
	{
		this.kind = kind;
	}
	//------------------------------------------------------------------------
	// compartments
	//------------------------------------------------------------------------
	/**
	 * Mode 0 shows no compartment, 1 the attributes, 2 attributes and operations; the layout
	 * places one divider per shown compartment.
	 */
	public void setLayoutMode( int mode )
	{
		this.layoutMode = mode;
		// revalidate asks for a new layout, so the changed mode takes effect on the next layout
		// pass.
		revalidate();
	}
	//------------------------------------------------------------------------
	public int getLayoutMode()
	{
		return layoutMode;
	}
	//------------------------------------------------------------------------
	/**
	 * The extra compartment, after attributes and operations, adds one divider while visible.
	 */
	public void setCompartmentVisible( boolean visible )
	{
		this.compartmentVisible = visible;
		revalidate();
	}
	//------------------------------------------------------------------------
	public int getDividerCount()
	{
		// For example, mode 2 with the extra compartment visible gives 3.
		return layoutMode + ( compartmentVisible ? 1 : 0 );
	}
	//------------------------------------------------------------------------
	public boolean isCollapsible()
	{
		return true;
	}
	//------------------------------------------------------------------------
	/**
	 * The name label is the property compartment of the header, when the header is a
	 * NodeContentFigure.
	 */
	public void setLabelText( String text )
	{
		// Headers of any other type ignore the text.
		if( header instanceof NodeContentFigure )
			((NodeContentFigure)header).getPropertyCompartment().setText( text );
	}
}
