/*
 * Paints a note as a gray filled rectangle topped by a tab whose right edge grows with the width
 * of the note text, and draws the text inside that tab. fillShape measures the text into
 * textExtent, which computeTextLocation and getOutlineBounds then read, so both work only after a
 * paint has set it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class NoteFigure extends AbstractShapeFigure implements LabelledFigure
{

	private String text;
	public Dimension textExtent;
	
	public static final int MIN_WIDTH = 100;
	public static final int MIN_HEIGHT = 20;
	
	public void setBounds(Rectangle rect)
	{
		super.setBounds(rect);
	}
  

	public Dimension getMinimumSize(int hint, int hint2)
	{
	    // Needs a parent. The width is the larger of the parent's width and the inherited minimum,
	    // and the height is the parent's height.
	    int width = Math.max(getParent().getSize().width,super.getMinimumSize(hint, hint2).width);
	    return new Dimension(width,getParent().getSize().height);
	}
	
	
	public void setText(String text){
	   this.text = text;
	}
	
	public void fillShape(Graphics graphics)
	{

		  Rectangle r = getBounds();
		  int width = r.width - 1;
		  int height = r.height - 1;
		  int x = r.x;
		  int y = r.y;
		  
		  Color g = graphics.getForegroundColor();
		  graphics.setForegroundColor(ColorManager.ashGray);
		  graphics.fillRectangle(x, y, width, height);
		  graphics.drawRectangle(x, y, width, height);
		  
		  graphics.setLineStyle(Graphics.LINE_DASH);
		  // Null or empty text yields an extent width of -2, which cancels the +2 gap below so the
		  // tab edge falls at x + MIN_WIDTH.
		  if(text != null && !"".equals(text))
		    textExtent = FigureUtilities.getTextExtents(text,getFont());
		  else
		    textExtent = new Dimension(-2,0);
		  graphics.setLineStyle(Graphics.LINE_SOLID);
		  // Traces the tab outline. With text 40 wide the edge is at x + 142, drops to y + 10,
		  // slants to (x + 132, y + 20), and then runs left to x.
		  graphics.drawLine(x + MIN_WIDTH + textExtent.width + 2 , y, x + MIN_WIDTH + textExtent.width + 2, y+10);
		  graphics.drawLine(x + MIN_WIDTH + textExtent.width + 2 , y+10, x + MIN_WIDTH + textExtent.width + 2 - 10, y + MIN_HEIGHT);
		  graphics.drawLine(x + MIN_WIDTH + textExtent.width + 2 - 10, y + MIN_HEIGHT, x,  y + MIN_HEIGHT);
		  
		  graphics.setForegroundColor(g);
		  
		  if(text != null)
		    graphics.drawText(text,computeTextLocation());
	
		 
	}

	public void outlineShape(Graphics g)
	{
		
	}

	  

	  public Rectangle getOutlineBounds()
	  {
		  return new Rectangle(computeTextLocation(),textExtent);
	  }

	  private Point computeTextLocation()
	  {
	    Rectangle bounds = getBounds();
	    int x = bounds.x;
	    int y = bounds.y;
	    // Centers the text inside a MIN_WIDTH by MIN_HEIGHT box; for example, a 40 by 14 extent
	    // gives offsets 29 and 3. Math.abs keeps the offset positive when the text is wider than
	    // the box.
	    return new Point(x + Math.abs(MIN_WIDTH - textExtent.width - 2)/2 , y + Math.abs(MIN_HEIGHT - textExtent.height)/2);
	  }

	public String getLabelText() {
		return text;
    }
	
	
	public Dimension getPreferredSize(int arg0, int arg1)
    {
		return new Dimension(1,1);
    }

}
