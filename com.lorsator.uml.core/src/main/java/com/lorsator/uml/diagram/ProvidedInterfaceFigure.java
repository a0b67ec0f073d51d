/*
 * Draws a provided-interface symbol: a vertical bar, a stub line from its middle, and a filled,
 * outlined circle. The symbol is sized to fit the bounds left over after the stereotype and name
 * text.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class ProvidedInterfaceFigure extends RobustnessFigure
{
    @Override
    public int getShapeSize()
    {
        return 70;
    }
    
    @Override
    public void fillShape(Graphics graphics)
	{
    	Rectangle r = getBounds();
    	
		// The available height starts from the full bounds, and space is taken away only for a
		// stereotype or name that is non-null and non-empty.
		int height = r.height;
		if ((stereotype != null) && (!stereotype.equals("")))
			height -= stereotypeSize.height;
		if ((name != null) && (!name.equals("")))
			height -= nameSize.height;
		// 5 pixel margin on each side
		height -= 10;
		// This keeps the symbol, which is 1.5 times as wide as it is high, inside the width less
		// its 10 pixel margins. For example, height 60 in a 70 pixel wide box needs 90 > 60, so
		// the height becomes 39 and the width 58.
		if (1.5 * height > r.width - 10)
		{
			height = (int) (0.666 * (r.width - 10));
		}
		int width = (int) (1.5 * height);
		int left = r.x + (r.width - width) / 2;
		int top = r.y + 5;
		
    	graphics.drawLine(left, top, left, top + height);
    	graphics.drawLine(left, top + height / 2, left + height / 2, top + height / 2);
    	// The circle's diameter equals the bar's height, and it starts where the stub ends. It is
    	// filled before the outline is drawn so the outline stays visible.
    	graphics.fillOval(left + height / 2, top, height, height);
    	graphics.drawOval(left + height / 2, top, height, height);
	}
}
