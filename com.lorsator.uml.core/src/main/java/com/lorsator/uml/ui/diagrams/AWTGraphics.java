package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.standard.LorsatorGraphics;
import com.lorsator.uml.swt.GdiFont;
import com.lorsator.uml.swt.ImageConverter;
import com.pelteno.utils.StringUtil;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Implementation of LorsatorGraphics that delegates all drawing to a Graphics2D.
 */
public class AWTGraphics
	extends LorsatorGraphics
{
	
    /**
     * Data structure to keep track of the Graphics state
     * during rendering.
     */
    protected static class State implements Cloneable {
		/**
		 * Holds the requested values. The separate appliedState mirrors what was last pushed to
		 * the Graphics2D, so the apply methods only send differences.
		 */
		public java.awt.Color backgroundColor;
		public java.awt.Color foregroundColor;
		public BasicStroke stroke = new BasicStroke(1);
		public Font font;
		public int lineStyle;
		public boolean xorMode;
		public int clipHeight;
		public int clipWidth;
		public int clipX;
		public int clipY;
		public int offsetX;
		public int offsetY;

        /**
         * Shallow copy: colors, stroke and font are shared by reference, which holds because the
         * shown code replaces these fields rather than mutating them. Clip and offset ints are
         * copied by value.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public final BasicStroke defaultStroke = new BasicStroke(1);
    /**
     * fontCache maps AWT to SWT fonts, awtFontsBySwt the reverse, and awtFontCache maps
     * name_height_style keys to AWT fonts.
     */
    private HashMap fontCache = new HashMap();
    private HashMap awtFontCache = new HashMap();
    private HashMap imageCache = new HashMap();
    private HashMap awtFontsBySwt = new HashMap();
    private ArrayList createdFonts = new ArrayList();
    /**
     * Keyed by "r-g-b" strings, for example "255-0-0".
     */
    private HashMap colorCache = new HashMap();
    /**
     * Kept in untranslated caller coordinates; the device clip is this rectangle plus the current
     * offset.
     */
    private final Rectangle clipRect;
    private Stack stateStack = new Stack();

    private final State appliedState = new State();
    private final State state        = new State();
    private Graphics2D graphics;

    /**
     * Mirrors state.offsetX/offsetY; setOffset and applyState always assign both so they stay
     * equal.
     */
    private int offsetX = 0;
    private int offsetY = 0;

	/**
	 * Creates a graphics object drawing on the given Graphics2D.
	 */
    public AWTGraphics(Graphics2D graphics) {
        super();
        graphics.setStroke(defaultStroke);
        this.graphics = graphics;
        // Must be set before resetState, which copies clipRect into both states. A null clip
        // bounds becomes an unbounded rectangle.
        clipRect = toSwtRectangle(graphics.getClipBounds());
        resetState();
    }
	/**
	 * Returns the width of the given character in the current font.
	 */
	public int charWidthOf(char c) {
		applyTextState();
		return graphics.getFontMetrics().charWidth(c);
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorGraphics#setAntialias(int)
	 */
	public void setAntialias(int value) {
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorGraphics#setBackgroundColor(org.eclipse.swt.graphics.Color)
	 */
	public void setBackgroundColor(org.eclipse.swt.graphics.Color rgb) {
		if(state.backgroundColor.equals(rgb)){
            return;
        }
        state.backgroundColor = toAwtColor(rgb);
        graphics.setBackground(state.backgroundColor);
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorGraphics#getBackgroundColor()
	 */
	public org.eclipse.swt.graphics.Color getBackgroundColor() {
		return toSwtColor(state.backgroundColor);
	}
	/**
	 * Returns the width of the given character measured from its string bounds.
	 */
	public int preciseCharWidth(char c) {
		applyTextState();
		// Fractional bounds are truncated by the cast, so a 6.8 pixel glyph reports 6.
		return (int)graphics.getFontMetrics().getStringBounds(
				 new char[]{ c }, 0, 1, graphics
				 ).getWidth();
	}
	/**
	 * Replaces the current clipping region with the specified Rectangle. It is
	 * not combined with the current clipping region. Also replaces any clipping
	 * that may have happened in a translated coordinate system.
	 * @param rect The Rectangle to be set as the clip region
	 */
	public void setClip(Rectangle rect) {
		clipRect.x = rect.x;
        clipRect.y = rect.y;
        clipRect.width = rect.width;
        clipRect.height = rect.height;
        // Only the device clip gets the offset. For example, rect.x 10 with offset 5 clips at
        // device x 15.
        setClipRegion(rect.x + offsetX,
                      rect.y + offsetY,
                      rect.width,
                      rect.height
                    );
	}
	/**
	 * Modifies the provided Rectangle to be the current clipping region. Any
	 * translations on this Graphics implementation at the time of method
	 * invocation are not taken into account.
	 * @param rect The rectangle to be modified to match the current clipping
	 *            region
	 * @return The provided rectangle
	 */
	public Rectangle getClip(Rectangle rect) {
		// Fills the caller's rectangle in place and returns it; values are untranslated.
		rect.setBounds(clipRect);
		return rect;
	}
    /**
     * Set the current font. 
     * 
     * @param font the cur font
     */
	public void setFont(org.eclipse.swt.graphics.Font font) {
        // Fonts with the same first FontData name, height and style share one AWT font, for
        // example "Arial_10_1".
        String fontKey = fontKey(font);
        java.awt.Font awtFont = (java.awt.Font)awtFontCache.get(fontKey);
        if (awtFont == null) {
            awtFont = createAwtFont(font);
            awtFontCache.put(fontKey, awtFont);
        }
		graphics.setFont(awtFont);
        // appliedState.font is not updated here, so the next applyTextState calls setFont again
        // while the two differ; that call is only a cache lookup.
        state.font = font;
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorGraphics#getFont()
	 */
	public org.eclipse.swt.graphics.Font getFont() {
		return state.font;
	}
	/**
	 *  Returns the FontMetrics in the current font.
	 * @return FontMetrics - The FontMetrics for the current font
	 */
	public org.eclipse.swt.graphics.FontMetrics getFontMetrics() {
		applyTextState();
		return FigureUtilities.getFontMetrics(getFont());
	}
	/**
	 * Sets the foreground color.
	 * @param color The foreground color to be set
	 */
	public void setForegroundColor(org.eclipse.swt.graphics.Color color) {
		if(state.foregroundColor.equals(color)){
            return;
        }
        state.foregroundColor = toAwtColor(color);
        graphics.setColor(state.foregroundColor);
	}
	/**
	 * Returns the Color in use for foreground drawing.
	 * @return Color - Current foreground color
	 */
	public org.eclipse.swt.graphics.Color getForegroundColor() {
		return toSwtColor(state.foregroundColor);
	}
	/**
	 * Set the current line style to <i>style</i> . The valid constants options
	 * are 	
	 * <ul><li> 
	 * 	{ <code>@link #LINE_SOLID</code></li>
	 * 	<li>{ <code>@link #LINE_DASH</code></li>
	 * 	<li>{ <code>@link #LINE_DOT</code></li>
	 * 	<li>{ <code>@link #LINE_DASHDOT</code></li>
	 * 	<li>{ <code>@link #LINE_DASHDOTDOT</code></li>
	 * 
	 * @param style <i>style</i> is the line stipple pattern to be used. 
	 */
	public void setLineStyle(int style) {
		if(state.lineStyle ==  style){
            return;
        }
        // Keep track of the line style; the dashed stroke is built when drawing
        state.lineStyle = style;
	}
	/**
	 * Returns the current line style.
	 * @return <code>LineStyle</code> the current line style
	 * @see #setLineStyle
	 */
	public int getLineStyle() {
		return state.lineStyle;
	}
	/**
	 * Sets the pen width, keeping the other attributes of the current stroke.
	 * @param width The new pen width
	 */
	public void setLineWidth(int width) {
		// Kept in state.stroke, so a dashed stroke built later for the line style keeps this
		// width, and pushState captures it; the next draw sends it.
		state.stroke = new BasicStroke(
				width,
				state.stroke.getEndCap(),
				state.stroke.getLineJoin(),
				state.stroke.getMiterLimit(),
				state.stroke.getDashArray(),
				state.stroke.getDashPhase());
	}
	/**
	 * Returns the pen width of the default stroke.
	 * @return The default pen width
	 */
	public int getLineWidth() {
		return (int)defaultStroke.getLineWidth();
	}
	/**
	 * Measures the given string in the current font.
	 * @param s
	 * @return Dimension
	 */
	public Dimension measureString(String s) {
		applyTextState();
		// Width and height are truncated to whole pixels.
		Rectangle2D bounds = graphics.getFontMetrics().getStringBounds(s, graphics);
		return new Dimension((int) bounds.getWidth(), (int) bounds.getHeight());
	}
	/**
	 * Measures the bounds of the given string in the current font.
	 * @param s
	 * @return Dimension
	 */
	public Dimension measureStringBounds(String s) {
		applyTextState();
		Rectangle2D bounds = graphics.getFontMetrics().getStringBounds(s, graphics);
		return new Dimension((int) bounds.getWidth(), (int) bounds.getHeight());
	}
	/**
	 * XOR mode is not supported; this method does nothing.
	 * @param b Boolean to decide if XOR drawing is being turned on or off. 
	 */
	public void setXORMode(boolean b) {
	}
	/**
	 * XOR mode is not supported.
	 * @return Always false.
	 */
	public boolean getXORMode() {
		return false;
	}
    /*
     * Converts colors from an AWT to an SWT Color.
     */
    public org.eclipse.swt.graphics.Color toSwtColor(java.awt.Color color) {
		String reg = color.getRed()+"-"+color.getGreen()+"-"+color.getBlue();
		Color rgb = (Color) colorCache.get(reg);
		if(rgb == null){
			rgb = com.lorsator.uml.resources.SystemResourcesManager.colorFromRgb(
						color.getRed(),
						color.getGreen(),
						color.getBlue()
					);
			colorCache.put(reg, rgb);
		}
        return rgb;
    }
    public Font toSwtFont(java.awt.Font font) {
        // AWT sizes are pixels and are converted to SWT points, e.g. 16 px at 96 dpi gives 12 pt.
        // Both directions are cached so toAwtFont returns the original AWT font.
        Font swtFont = (Font) fontCache.get(font);
        if (swtFont == null) {
            int fontHeight  = pixelsToPoints(font.getSize());
            int style = toSwtStyle(font.getStyle());        
            swtFont = new Font(null, font.getFontName(), fontHeight, style);
            fontCache.put(font, swtFont);
            awtFontsBySwt.put(swtFont, font);
            createdFonts.add(swtFont);
        }
        return swtFont;
    }
    /**
     * Intersects the current clipping region with the given rectangle.
     * @param rect
     */
    public void clipRect(Rectangle rect) {
        // Intersected in untranslated coordinates, then shifted by the offset to form the device
        // clip.
        clipRect.intersect(rect);
        setClipRegion(clipRect.x + offsetX,
				clipRect.y + offsetY,
				clipRect.width,
				clipRect.height);
    }
    public void dispose() {
        for (int i = 0; i < createdFonts.size(); i++) {
            ((Font) createdFonts.get(i)).dispose();
        }
        createdFonts.clear();
        awtFontsBySwt.clear();
        fontCache.clear();
        colorCache.clear();
        imageCache.clear();
    }
    /*
     * Converts colors from an SWT to an AWT Color.
     */
    public java.awt.Color toAwtColor(org.eclipse.swt.graphics.Color color) {
        // A new AWT Color on every call; the state checks use equals, so an equal RGB counts as
        // unchanged.
        return new java.awt.Color(
                    color.getRed(),
                    color.getGreen(),
                    color.getBlue()
               );
    }
    public java.awt.Font toAwtFont(Font font) {
        java.awt.Font awtFont = (java.awt.Font) awtFontsBySwt.get(font);
        if (awtFont == null) {
            awtFont = createAwtFont(font);
            awtFontsBySwt.put(font, awtFont);
            fontCache.put(awtFont, font);
        }
        return awtFont;
    }
    public Image toAwtImage(org.eclipse.swt.graphics.Image image) {
        // Cached per SWT image instance, so later changes to that image's pixels are not seen
        // until dispose clears the cache.
        BufferedImage awtImage = (BufferedImage) imageCache.get(image);
        if (awtImage == null) {
        	awtImage = ImageConverter.toAwtImage(image);
        	imageCache.put(image, awtImage);
        }
        return awtImage;
    }
    /* (non-Javadoc)
     * @see org.eclipse.draw2d.Graphics#drawArc(int, int, int, int, int, int)
     */
    public void drawArc(int x, int y, int width, int height, int offset, int length) {
		// Each draw call first pushes pending state, then adds the current offset to every
		// coordinate.
		applyDrawState();
		graphics.drawArc(x + offsetX, y + offsetY, width, height, offset, length);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawFocus(int, int, int, int)
     */
    public void drawFocus(int x, int y, int width, int height) {
    	applyDrawState();
		applyBackground();
		// Drawn one pixel wider and taller than requested, for example a 10x10 request is drawn as
		// an 11x11 outline.
		graphics.drawRect(x + offsetX, y + offsetY, width + 1, height + 1);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawImage(org.eclipse.swt.graphics.Image, int, int)
     */
    public void drawImage(org.eclipse.swt.graphics.Image image, int x, int y) {
        // Only sync runs, since images need no pen color or stroke.
        sync();
        graphics.drawImage(
                toAwtImage(image),
                x + offsetX,
                y + offsetY,
                imageObserver
            );
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawImage(org.eclipse.swt.graphics.Image, int, int, int, int, int, int, int, int)
     */
    public void drawImage(
                    org.eclipse.swt.graphics.Image image, 
                    int srcX,
                    int srcY,
                    int sw,
                    int sh,
                    int tx,
                    int ty,
                    int tw,
                    int th
                ) {
        sync();
        // The source rectangle is in image pixels and is not offset; only the target is.
        graphics.drawImage(
                    toAwtImage(image),
                    srcX, srcY, sw, sh,
                    tx + offsetX, ty + offsetY, tw, th,
                    imageObserver
                );
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawLine(int, int, int, int)
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
		applyDrawState();
        graphics.drawLine(
            x1 + offsetX,
            y1 + offsetY,
            x2 + offsetX,
            y2 + offsetY);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawOval(int, int, int, int)
     */
    public void drawOval(int x, int y, int width, int height) {
		applyDrawState();
        graphics.drawOval(x + offsetX, y + offsetY, width, height);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawPolygon(org.eclipse.draw2d.geometry.PointList)
     */
    public void drawPolygon(org.eclipse.draw2d.geometry.PointList points) {
		applyDrawState();
        try{
	        // Points are shifted in place and shifted back in finally, so the caller's list ends
	        // unchanged even if drawing throws.
	        points.translate(offsetX, offsetY);
	        int n = points.size();
	        int ar_x[] = new int[n];
	        int ar_y[] = new int[n];
	        int i = 0;
	        int p[] = points.toIntArray();
	        for (int k = 0 ; k < n; k++) {
	            // toIntArray is interleaved x,y pairs, so i advances two entries per point.
	            ar_x[k] = p[i++];
	            ar_y[k] = p[i++];
	        }    
	        graphics.drawPolygon(ar_x, ar_y, n);
        }
        finally{
	        points.translate(-offsetX, -offsetY);
        }
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawPolyline(org.eclipse.draw2d.geometry.PointList)
     */
    public void drawPolyline(org.eclipse.draw2d.geometry.PointList points) {
		applyDrawState();      
        try{
	        points.translate(offsetX, offsetY);
	        int n = points.size();
	        int ar_x[] = new int[n];
	        int ar_y[] = new int[n];
	        int i = 0;
	        int p[] = points.toIntArray();
	        for (int k = 0 ; k < n; k++) {
	            ar_x[k] = p[i++];
	            ar_y[k] = p[i++];
	        }    
            graphics.drawPolyline(ar_x, ar_y, n);
        }
        finally{
	        points.translate(-offsetX, -offsetY);
        }
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawRectangle(int, int, int, int)
     */
    public void drawRectangle(int x, int y, int width, int height) {
		applyDrawState();
        graphics.drawRect(x + offsetX, y + offsetY, width, height);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawRoundRectangle(org.eclipse.draw2d.geometry.Rectangle, int, int)
     */
    public void drawRoundRectangle(Rectangle rect, int arcWidth, int arcHeight) {
		applyDrawState();
        graphics.drawRoundRect(
                            rect.x + offsetX,
                            rect.y + offsetY,
                            rect.width,
                            rect.height,
                            arcWidth,
                            arcHeight);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawString(java.lang.String, int, int)
     */
    public void drawString(String s, int x, int y) {
		applyTextState();
        // draw2d's y is the top of the text but AWT draws at the baseline, so ascent is added: y
        // 10 with ascent 12 draws at 22.
        int ascent = graphics.getFontMetrics().getAscent();
        graphics.drawString(s, x + offsetX, y + offsetY + ascent);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#drawText(java.lang.String, int, int)
     */
    public void drawText(String s, int x, int y) {
        int ascent;
        java.awt.FontMetrics awtFontMetrics = graphics.getFontMetrics();
        ascent  = awtFontMetrics.getAscent();
 		String [] abc= StringUtil.convertIntoLines(s);
 		// Lines are stepped by the font ascent, for example ascent 12 places lines at y, y+12 and
 		// y+24.
 		for(int i = 0; i < abc.length; i++){
			drawString(abc[i], x, y);      
			y += ascent;      
 		}
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillArc(int, int, int, int, int, int)
     */
    public void fillArc(int x, int y, int width, int height, int offset, int length) {
        applyBackground();
        java.awt.Color temp = graphics.getColor();
        // Fills use the background color. The pen color is switched temporarily and restored, so
        // later outlines keep the foreground.
        graphics.setColor(graphics.getBackground());
        graphics.fillArc(x + offsetX, y + offsetY, width, height, offset, length);
        graphics.setColor(temp);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillGradient(int, int, int, int, boolean)
     */
    public void fillGradient(int x, int y, int w, int h, boolean vertical) {
    	// Only vertical gradients are handled; a horizontal request throws
    	// UnsupportedOperationException.
    	if(!vertical){
    		throw new UnsupportedOperationException("This method was not implmented to handle horizontal gradients.");
    	}
        x += offsetX;
        y += offsetY;
        int total = h;
        java.awt.Color temp = graphics.getColor();
        // One line per row, starting at the foreground color in row 0 and moving toward the
        // background. The loop runs only while i < h, so total is at least 1 here.
        for(int i = 0; i < h; i++){
        	graphics.setColor(interpolateColor(getBackgroundColor(), getForegroundColor(), total, i));
        	// Ends at x+w-1 so the row spans exactly w pixels.
        	graphics.drawLine(x, y+i, x+w-1, y+i);
        }
        graphics.setColor(temp);
    }
    public java.awt.Color interpolateColor(org.eclipse.swt.graphics.Color c1, org.eclipse.swt.graphics.Color c2, int total, int index) {
    	int r,g,b;

    	int r1 = c1.getRed();
    	int g1 = c1.getGreen();
    	int b1 = c1.getBlue();
    	int r2 = c2.getRed();
    	int g2 = c2.getGreen();
    	int b2 = c2.getBlue();

    	java.awt.Color awtColor1 = new java.awt.Color(r1, g1, b1);
    	int color1 = awtColor1.getRGB();
    	java.awt.Color awtColor2 = new java.awt.Color(r2, g2, b2);
    	int color2 = awtColor2.getRGB();
    	// Float division keeps small per-row steps. For example, red 200 to 100 over 10 rows gives
    	// 150 at row 5.
    	r = r2 - (int)(((float)(r2-r1)/total)*index);
    	g = g2 - (int)(((float)(g2-g1)/total)*index);
    	b = b2 - (int)(((float)(b2-b1)/total)*index);
    	return new java.awt.Color(r, g, b);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillOval(int, int, int, int)
     */
    public void fillOval(int x, int y, int width, int height) {
        applyBackground();
        java.awt.Color temp = graphics.getColor();
        graphics.setColor(graphics.getBackground());
        graphics.fillOval(x + offsetX, y + offsetY, width, height);
        graphics.setColor(temp);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillPolygon(org.eclipse.draw2d.geometry.PointList)
     */
    public void fillPolygon(org.eclipse.draw2d.geometry.PointList points) {
        applyBackground();
        try{
	        points.translate(offsetX, offsetY);
	        int n = points.size();
	        int ar_x[] = new int[n];
	        int ar_y[] = new int[n];
	        int i = 0;
	        int p[] = points.toIntArray();
	        for(int k = 0 ; k < n; k++){
	            ar_x[k] = p[i++];
	            ar_y[k] = p[i++];
	        }    
	        java.awt.Color temp = graphics.getColor();
	        graphics.setColor(graphics.getBackground());
	        graphics.fillPolygon(ar_x, ar_y, n);
	        graphics.setColor(temp);
        }
        finally{
        	points.translate(-offsetX, -offsetY);
        }
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillRectangle(int, int, int, int)
     */
    public void fillRectangle(int x, int y, int width, int height) {
        applyBackground();
        java.awt.Color temp = graphics.getColor();
        graphics.setColor(graphics.getBackground());
        graphics.fillRect(x + offsetX, y + offsetY, width, height);
        graphics.setColor(temp);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillRoundRectangle(org.eclipse.draw2d.geometry.Rectangle, int, int)
     */
    public void fillRoundRectangle(org.eclipse.draw2d.geometry.Rectangle rect, int arcWidth, int arcHeight) {
        applyBackground();
        java.awt.Color temp = graphics.getColor();
        graphics.setColor(graphics.getBackground());
        graphics.fillRoundRect(rect.x + offsetX,
                               rect.y + offsetY,
                               rect.width,
                               rect.height,
                               arcWidth,
                               arcHeight);
        graphics.setColor(temp);
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillString(java.lang.String, int, int)
     */
    public void fillString(String s, int x, int y) {
        // Same as drawString; no background is painted behind the text.
        drawString(s, x, y); 
    }
    /**
     * @see org.eclipse.draw2d.Graphics#fillText(java.lang.String, int, int)
     */
    public void fillText(String s, int x, int y) {
        drawText(s, x, y);
    }
    /**
     * Removes the last saved graphics state from the stack and applies it.
     */
    public void popState() {
        // Applies the saved requested state, including offset and device clip; Stack.pop throws
        // EmptyStackException when nothing was pushed.
        applyState((State)stateStack.pop());
    }
    /**
     * Saves the current graphics state and translation on an internal stack.
     */
    public void pushState() {
        try {
            stateStack.push(state.clone());
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
    /**
     * Applies the last saved graphics state without removing it from the stack.
     */
    public void restoreState() {
        // The entry stays on the stack, so it can be restored repeatedly.
        applyState((State) stateStack.lastElement());
    }
    /**
     * @see org.eclipse.draw2d.Graphics#scale(double)
     */
    public void scale(double amount) {
    }
    /**
     * @see org.eclipse.draw2d.Graphics#translate(int, int)
     */
    public void translate(int dx, int dy) {
        // The offset accumulates and clipRect moves the opposite way, so the device clip stays
        // put: clip x 0 after translate(10,0) becomes -10, giving device x 0.
        setOffset(offsetX + dx, offsetY + dy);
        clipRect.x -= dx;
        clipRect.y -= dy;
    }
    public int pointsToPixels(int pointSize) {
        // Uses the default display's horizontal DPI: 10 pt at 96 dpi is 13.33, rounded to 13 px.
        int dpi = Display.getDefault().getDPI().x;
        return Math.round((float) pointSize * (float) dpi / 72.0F);
    }
    /**
     * Takes device coordinates and skips the Graphics2D call when the clip is unchanged.
     */
    public void setClipRegion(int x, int y, int width, int height) {
        if (state.clipWidth == width && 
                state.clipHeight == height &&
                state.clipX == x && 
                state.clipY == y) { 
            return;
        }

        state.clipX = x;
        state.clipY = y;
        state.clipWidth = width;
        state.clipHeight = height;

		graphics.setClip(x, y, width, height);
    }
    /**
     * Converts a font size from pixels to points.
     * 
     * @param pixels the amount of pixels for the font size
     * @return int the amount of points for the font size
     */
    public int pixelsToPoints(int pixels) {
		int dpi = Display.getDefault().getDPI().x;
		// 16 px at 96 dpi is 12 pt.
		return Math.round((float)pixels * 72f / (float)dpi);
    }
    public final void applyBackground() {
        if (!appliedState.backgroundColor.equals(state.backgroundColor)) {
        	// The assignment inside the call keeps appliedState in step with what was sent.
        	graphics.setBackground(appliedState.backgroundColor = state.backgroundColor);
        }
        sync();
    }
    /**
     * No-op hook called before drawing.
     */
    public final void sync() {
    }
    public final void applyDrawState() {
        sync();
        if (!appliedState.foregroundColor.equals(state.foregroundColor)) {
        	graphics.setPaint(appliedState.foregroundColor = state.foregroundColor);
        }
        if(appliedState.lineStyle != state.lineStyle){
        	// The dashed stroke must be rebuilt before the stroke comparison below, so the new
        	// pattern reaches the Graphics2D in the same call.
        	state.stroke = createDashedStroke(state.lineStyle, state.stroke);
        	appliedState.lineStyle = state.lineStyle;
        }
        // Strokes are compared by reference, so a new but equal stroke is still sent.
        if (appliedState.stroke != state.stroke) {
        	graphics.setStroke(appliedState.stroke = state.stroke);
        }
        if (!appliedState.backgroundColor.equals(state.backgroundColor)) {
            graphics.setBackground(appliedState.backgroundColor = state.backgroundColor);
        }
    }
    public final void applyTextState() {
        applyDrawState();
        applyBackground();
        if (!appliedState.font.equals(state.font)) {
            setFont(appliedState.font = state.font);
        }
    }
    public void setOffset(int x, int y) {
        state.offsetX = x;
        offsetX = x;
        state.offsetY = y;
        offsetY = y;
    }
    public void resetState() {
        // Starts from black on white with the default stroke, with both states equal so nothing is
        // resent needlessly.
        graphics.setPaint(new java.awt.Color(0, 0, 0));
        graphics.setBackground(new java.awt.Color(255, 255, 255));
        graphics.setStroke(defaultStroke);
        state.backgroundColor  = appliedState.backgroundColor = graphics.getBackground();
        state.foregroundColor  = appliedState.foregroundColor = graphics.getColor();
        state.font			   = appliedState.font = toSwtFont(graphics.getFont());
        // A distinct copy, so the first applyDrawState sees a different reference and pushes it.
        state.stroke           = new BasicStroke(appliedState.stroke.getLineWidth(),
		                                        appliedState.stroke.getEndCap(),
		                                        appliedState.stroke.getLineJoin(),
		                                        appliedState.stroke.getMiterLimit(),
		                                        appliedState.stroke.getDashArray(), 
		                                        appliedState.stroke.getDashPhase()
		                                      );
        state.lineStyle        = appliedState.lineStyle = 1;//SWT.LINE_SOLID;
		// At construction the offset is 0, so clipRect is also the device clip.
		state.clipX = appliedState.clipX = clipRect.x;
		state.clipY = appliedState.clipY= clipRect.y;
		state.clipWidth = appliedState.clipWidth = clipRect.width;
		state.clipHeight = appliedState.clipHeight = clipRect.height;
    }
    /**
     * The setters compare against the current state and send only changes. The offset must be
     * restored before clipRect is recomputed from it.
     */
    public void applyState(State newState) {
        setBackgroundInternal(newState.backgroundColor);
        setForegroundInternal(newState.foregroundColor);
        setStroke(state.stroke = newState.stroke);
        setFont(newState.font);
        setXORMode(newState.xorMode);
        setClipRegion(newState.clipX, newState.clipY, newState.clipWidth, newState.clipHeight);
        setLineStyle(newState.lineStyle);

        offsetX = state.offsetX = newState.offsetX;
        offsetY = state.offsetY = newState.offsetY;

        // Saved clip values are in device coordinates: clipX 15 with offset 5 gives clipRect.x 10.
        clipRect.x = newState.clipX - offsetX;
        clipRect.y = newState.clipY - offsetY;
        clipRect.width = newState.clipWidth;
        clipRect.height = newState.clipHeight;
    }
	private int identityInt(int i) {
		return i;
	}

    private void setBackgroundInternal(java.awt.Color rgb) {
        if (state.backgroundColor.equals(rgb))
            return;
        state.backgroundColor = rgb;
		graphics.setBackground(state.backgroundColor);
    }

	/**
	 * Always false, so createAwtFont never requests strike-out or underline.
	 */
	private boolean isUnderlineFont(Font font) {
		return false;
	}
	private boolean isStrikeOutFont(Font font) {
		return false;
	}
    private void setForegroundInternal(java.awt.Color rgb) {
        if (state.foregroundColor.equals(rgb)) {
            return;
        }
        state.foregroundColor = rgb;
        graphics.setColor(state.foregroundColor);
    }
    private int toSwtStyle(int awtStyle) {
        switch(awtStyle) {
            case java.awt.Font.PLAIN:  return SWT.NORMAL;
            case java.awt.Font.BOLD:   return SWT.BOLD;
            case java.awt.Font.ITALIC: return SWT.ITALIC;
        }
        return SWT.NORMAL;
    }
    private void setStroke(BasicStroke s) {
    	// Only the defaultStroke instance itself is skipped; any other stroke, even an equal one,
    	// is sent.
    	if(defaultStroke == s){
            return;
        }
        graphics.setStroke(s);
	}
	private Rectangle toSwtRectangle(java.awt.Rectangle awtRectangle) {
        if (awtRectangle == null)
            return new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		return new Rectangle(awtRectangle.x, 
				awtRectangle.y,
				awtRectangle.width,
				awtRectangle.height);
	}

	/**
	 * Alternating on/off lengths in user-space units; the dash pattern repeats every 20 units.
	 */
	private static final float dashPattern[] = {14.0f, 6.0f};
	private static final float dotPattern[]  = {2.0f, 4.0f};
	private static final float dashDotPattern[] = {10.0f, 6.0f, 2.0f, 6.0f};
	private static final float dashDotDotPattern[] = {8.0f, 4.0f, 2.0f, 4.0f, 2.0f, 4.0f};

	private BasicStroke createDashedStroke(int lineStyle, BasicStroke stroke){
		
		float[] dashArray = null;
		// Any other style, including SWT.LINE_SOLID, leaves the dash array null, giving a solid
		// line. Width, cap, join, miter and phase come from the given stroke.
		switch(lineStyle){
			case SWT.LINE_DASH: 	dashArray = dashPattern;		break;
			case SWT.LINE_DOT: 		dashArray = dotPattern;			break;
			case SWT.LINE_DASHDOT:  dashArray = dashDotPattern;		break;
			case SWT.LINE_DASHDOTDOT:dashArray = dashDotDotPattern;	break;
		}
		return new BasicStroke(stroke.getLineWidth(),
            stroke.getEndCap(),
            stroke.getLineJoin(),
            stroke.getMiterLimit(),
            dashArray, 
            stroke.getDashPhase()
			);
	}
	private String fontKey(Font font) {
		// Only the first FontData entry is used.
		FontData[] data = font.getFontData();
		return data[0].getName() + "_" + data[0].getHeight() + "_" + data[0].getStyle();
	}
	private java.awt.Font createAwtFont(Font f) {
		java.awt.Font awtFont = null;
		FontData[] data = f.getFontData();
		if (data[0] != null) {
			// SWT heights are points and GdiFont takes pixels: 10 pt at 96 dpi gives 13.
			int size = pointsToPixels(data[0].getHeight());
			int swtStyle = data[0].getStyle();
			boolean isBold = (swtStyle & SWT.BOLD) == SWT.BOLD;
			boolean isItalic = (swtStyle & SWT.ITALIC) == SWT.ITALIC;
			String fontName = data[0].getName();
			int rotation = 0; 
			boolean isStrikeOut = isStrikeOutFont(f);
			boolean isUnderline = isUnderlineFont(f);
            GdiFont gdiFont = new GdiFont(size, isItalic, isStrikeOut, isUnderline, isBold, fontName, rotation);
			awtFont = gdiFont.toAwtFont(); 
		}
		return awtFont;
	}
    /**
     * Shared observer passed to every drawImage call; the images come from toAwtImage as
     * BufferedImages.
     */
    public static final ImageObserver imageObserver = new ImageObserver() {
		public boolean imageUpdate(Image img, int infoflags,
				int x, int y, int width, int height) {
			return true;
		}
    	
    };

}
