package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * A rectangle with a drop shadow, showing the name and type centred as " / name : type".
 */
public class NamedTypeLabelFigure extends AbstractShapeFigure {
	
	private Dimension preferredSize;
	
	
	/**
	 * The text to be displayed
	 */
	private String text;
	/**
	 * The name to be displayed
	 */
	private String name;
	/**
	 * The type to be displayed
	 */
	private String type;
			
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
		updateText();
	}
	
	/**
	 * Sets the font for the figure
	 */
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		updateText();
	}
	
	/**
	 * Method to get the preferred size of the label figure
	 * @param wHint the widht hint
	 * @param hHint the height hint
	 * @return Preferred size
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Until text has been measured with a font, the size is a fixed 40x40. Otherwise it is the
		// text extent plus 20 in each direction, so 60x15 gives 80x35.
		if (preferredSize == null)
			return(new Dimension(40,40));
		else
			return(preferredSize.getExpanded(20, 20));
	}
/**
 * @param name The name to set.
 */
public void setName(String name) {
	this.name = name;
	updateText();
}
	/**
	 * Method to fill the shape
	 * 
	 * @see AbstractShapeFigure#fillShape(Graphics)
	 */
	public void fillShape(Graphics graphics) {
		Rectangle contours;
		graphics.setFont(getFont());
		/*Display the rectangle*/
		contours = bounds;
		graphics.fillRectangle(contours.x, contours.y, contours.width-1, contours.height-1);
		int shadowWidth = getShadowWidth();
		
		// Centres the text inside the area not covered by the shadow. With width 100, text 60 and
		// shadow 4, x = bounds.x + 18. This requires updateText to have run with a font set.
		int x = (contours.width-preferredSize.width-0-shadowWidth)/2+bounds.x;
		int y = (contours.height-preferredSize.height-0-shadowWidth)/2+bounds.y;
		
		graphics.drawText(text, x, y);	

		graphics.drawRectangle(bounds.x,bounds.y,bounds.width-1-shadowWidth,bounds.height-1-shadowWidth);
		Color fore = graphics.getForegroundColor();
		Color back = graphics.getBackgroundColor();
		ColorUtilities.darken(fore);
		for (int i = 0; i < shadowWidth; i++) {
			// Shadow line i is drawn i pixels further right and down, in colour step i+1 of
			// shadowWidth+1.
			graphics.setForegroundColor(scaleColor(back, i+1, shadowWidth+1));
			graphics.drawLine(bounds.x+bounds.width-shadowWidth+i,bounds.y+i,bounds.x+bounds.width-shadowWidth+i,bounds.y+bounds.height-shadowWidth+i); //Right shadow
			graphics.drawLine(bounds.x + i, bounds.y + bounds.height-shadowWidth+i,bounds.x+bounds.width-shadowWidth+i, bounds.y + bounds.height-shadowWidth+i);  //Bottom Shadow			
		}
		// Restores the foreground that was in use before the shadow.
		graphics.setForegroundColor(fore);
	}
	/**
	 * Method to outline the shape
	 * 
	 * @see AbstractShapeFigure#outlineShape(Graphics)
	 */
	public void outlineShape(Graphics graphics) {		
	}
	/**
	 * Updates the displayed text and the preferred size
	 */
	private void updateText() {
		// Without a font the text is not measured. Names and types set earlier take effect when
		// setFont calls this.
		if (getFont() == null)
			return;
		
		StringBuffer temp = new StringBuffer();
		
		// Null values are stored back as empty strings.
		if( name == null ) name = "";
		if( type == null ) type = "";
		
		if( !name.equals("") ){
			// Name "a" with type "T" gives " / a : T", type alone gives " : T", and if both are
			// empty the text is empty.
			temp.append(" / " ).append( name );
		}

		if( !type.equals("") ){
			temp.append(" : " ).append( type );
		}
		
		text = temp.toString();
		preferredSize = FigureUtilities.getTextExtents(text, getFont());
	}

}
