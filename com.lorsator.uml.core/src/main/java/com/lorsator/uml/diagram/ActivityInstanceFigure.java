package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Figure that shows an underlined name label with an optional bracketed text below it.
 *
 */
public class ActivityInstanceFigure extends LabeledShapeFigure
{
	/**
	 * Vertical gap between the label and the bracket text
	 */
	private static final int SPACING = 3;
	
	private String bracketText = "";
	private Dimension bracketTextSize;
	
	public ActivityInstanceFigure() 
	{
	}		
	
	/**
	 * The right margin and the bottom margin also hold the shadow of the shape.
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		// Until refresh has measured the label with a font there is no size, so a fixed 40x40 is
		// used.
		if(preferredSize == null)
			return new Dimension(40, 40);
		
		// The inset at the right and bottom of the shape
		int insets = 20;
		
		// extra room for the shadow when not selected
		if(shadowed && !selected)
			insets += 8;
		
		Dimension size = preferredSize.getCopy();

		// The width is the wider of the two lines, and the height adds the second line plus
		// SPACING. For example, label 60x15 and bracket 80x15 give 80x33, then 100x53 after insets
		// of 20.
		if(!bracketText.equals(""))
		{
			// fetch the biggest
			size.union(bracketTextSize);
			// add the size of the second line
			size.height += bracketTextSize.height + SPACING;
		}

		return size.getExpanded(insets, insets);
	}
	
	public void setBracketText(String text)
	{
		// Empty text stays empty, so no bracket line is drawn.
		if(text != null && !text.equals(""))
			text = '[' + text + ']';
		
		bracketText = text;
		refresh();
	}

	@Override
	public Point getLabelLocation()
	{
		int widthInset = getShadowWidth();
		int selectionInset = 0;
		int bracketTextHeight = 0;
		
		if(shadowed && !selected)
			selectionInset = 8;
		
		if(!bracketText.equals(""))
			bracketTextHeight = bracketTextSize.height + SPACING;	
		
		// The label and bracket lines are centered together inside the bounds, leaving out the
		// shadow and the selection inset.
		int x = (bounds.width - preferredSize.width - selectionInset - widthInset) / 2 + bounds.x;
		int y = (bounds.height - preferredSize.height - bracketTextHeight - selectionInset - widthInset) / 2 + bounds.y + selectionInset;
		
		return new Point(x, y);
	}
	
	@Override
	public void refresh()
	{
		// Text cannot be measured without a font, so the sizes keep their previous values.
		if(getFont() == null)
			return;

		StringBuffer buffer = new StringBuffer();

		if( text == null) text = "";
		if(bracketText == null) bracketText = "";		
		if(name == null) name = "";
		
		if(!text.equals(""))
			buffer.append(text);

		if(!name.equals(""))
		{
			String s = null;
			int idx = name.lastIndexOf('.');

			// Only the part after the last dot of a qualified name is shown, for example a.b.C
			// shows as C.
			if(idx != -1)
				s = name.substring(idx + 1);
			else
				s = name;

			buffer.append(" : ").append(s);
		}
		
		label = buffer.toString();		
		preferredSize = FigureUtilities.getTextExtents(label, getFont());
		bracketTextSize = FigureUtilities.getTextExtents(bracketText, getFont());
	}
	
	@Override
	public void drawLabel(Graphics g, Point labelLocation)
	{
		int shadowGap =  getShadowWidth();
		int xMax = labelLocation.x;
		int yMax = labelLocation.y;
		int addedWidth = 0;
		
		// extra room for the shadow when not selected
		if(shadowed && !selected)
			addedWidth = 8;
		
		g.drawText(label, xMax, yMax);
		yMax += preferredSize.height;
		// Underline drawn at the bottom of the label text, as wide as the label.
		g.drawLine(xMax, yMax, xMax + preferredSize.width, yMax);
		
		if(!bracketText.equals(""))
		{
			// center the bracket text horizontally, leaving out the shadow
			xMax = (bounds.width - bracketTextSize.width - addedWidth - shadowGap) / 2 + bounds.x;
			yMax += SPACING;
			g.drawText(bracketText, xMax, yMax);
		}
		
		super.drawLabel(g, labelLocation);   	
	}	
}
