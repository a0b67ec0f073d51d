/*
 * Static helper, never instantiated, that draws an antialiased stick figure. The top of its head
 * sits at the given point, and every part scales with size.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class MarkerPainter {

	private MarkerPainter() {
	}

	public static void drawMarker(Graphics g, int centerx, int centery, int size)  {
		// Integer division: size 40 gives s = 4, so a 9-pixel head, a body from centery+9 to +20,
		// arms 16 wide and legs ending at centery+35. Any size under 19 gives s = 0.
		int s = (size - 12)/7;
		g.setAntialias(SWT.ON);
		g.fillOval(new Rectangle(centerx-s, centery, s*2+1, s*2+1));
		g.drawOval(new Rectangle(centerx-s-1, centery-1, s*2+2, s*2+2));
		g.drawLine(centerx, centery+s*2+1, centerx, centery+s*5); //vertical
		g.drawLine(centerx-s*2, centery+s*2+2, centerx+s*2, centery+s*2+2); // across the vertical
		g.drawLine(centerx, centery+s*5, centerx+s, centery+size-size/8); // right
		g.drawLine(centerx, centery+s*5, centerx-s, centery+size-size/8); // left
	}

}
