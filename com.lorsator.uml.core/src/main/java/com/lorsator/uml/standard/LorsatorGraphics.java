package com.lorsator.uml.standard;

import org.eclipse.draw2d.Graphics;

/**
 * An abstraction for drawing on a surface/canvas.
 * 
 * 
 * <p>
 * The graphics support device-independent line attributes. They include the clipping area, line
 * attributes, text alignment, color, font, line style, and XOR mode.
 * </p>
 * 
 * @see Graphics
 */
public abstract class LorsatorGraphics extends Graphics {
}
