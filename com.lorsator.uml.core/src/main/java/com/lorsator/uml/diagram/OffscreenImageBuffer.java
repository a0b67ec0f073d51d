/*
 * Offscreen buffer that lets AWT Java2D drawing appear on an SWT or draw2d surface. A caller
 * clears the clip area, which grows the buffers as needed and fills that area with the marker
 * color, then draws through getAwtGraphics, then calls paintTo. paintTo copies the clip region's
 * pixels into a 24-bit SWT ImageData, rebuilds the SWT image and draws it at the same position.
 * Until the first clear, getAwtGraphics returns null and paintTo does nothing. The AWT image, the
 * ImageData and the pixel buffer are replaced together, and dispose releases both images.
 */
package com.lorsator.uml.diagram;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class OffscreenImageBuffer {

    /**
     * The red, green and blue masks match the byte order that copyRegionToSwt writes, so a pixel
     * value equals its 0xRRGGBB color.
     */
    private static final PaletteData rgbPalette = new PaletteData(0xFF0000, 0x00FF00, 0x0000FF);
    
    private BufferedImage awtImage;
    
    private Image swtImage;
    
    private ImageData imageData;
    
    private int[] pixelBuffer;
    
    /**
     * Fill color for cleared areas and also the ImageData's transparentPixel; because pixel values
     * equal colors, cleared pixels that nothing draws over are treated as transparent when the SWT
     * image is drawn.
     */
    private static final int TRANSPARENT_RGB = 0x123456;

    public void clearClipArea(GC graphics) {
        Rectangle clip = graphics.getClipping();
        clearRegion(clip.x, clip.y, clip.width, clip.height);
    }

    public void clearClipArea(Graphics graphics) {
    	org.eclipse.draw2d.geometry.Rectangle size = 
    		graphics.getClip(new org.eclipse.draw2d.geometry.Rectangle());
        clearRegion(size.x, size.y, size.width, size.height);
    }

    private void clearRegion(int x, int y, int width, int height) {
    	// The size needed runs to the far corner of the region: clearing at (10,20) with size
    	// 30x40 needs at least 40x60.
    	ensureCapacity(x + width, y + height);
    	
        // Clear the clip area
        java.awt.Graphics g = awtImage.getGraphics();
        g.setColor(new Color(TRANSPARENT_RGB));
        g.fillRect(x, y, width, height);
    }

    public Graphics2D getAwtGraphics() {
        return (awtImage == null) ? null : (Graphics2D)awtImage.getGraphics();
    }

    public void paintTo(GC graphics) {
        if (awtImage == null)
            return;

        Rectangle clip = graphics.getClipping();
        
        // Copy the AWT image raster to the SWT image
        copyRegionToSwt(clip.x, clip.y, clip.width, clip.height);
        
        // Source and destination rectangles are the same clip, so pixels land 1:1 at their buffer
        // position.
        graphics.drawImage(swtImage, clip.x, clip.y, clip.width, clip.height, clip.x, clip.y,
                clip.width, clip.height);
    }

    public void paintTo(Graphics graphics) {
        if (awtImage == null)
            return;

        org.eclipse.draw2d.geometry.Rectangle size = 
        	graphics.getClip(new org.eclipse.draw2d.geometry.Rectangle());

        // Copy the AWT image raster to the SWT image
        copyRegionToSwt(size.x, size.y, size.width, size.height);

        graphics.drawImage(swtImage, size.x, size.y, size.width, size.height, size.x, size.y,
        		size.width, size.height);
    }

    private void copyRegionToSwt(int x, int y, int width, int height) {
        // With the 24-bit ImageData this is 3 bytes per pixel.
        int bytesPerPixel = imageData.depth / 8;

        // SWT image pixel bytes
        byte[] imageBuffer = imageData.data;

        // Read the ARGB pixels of the AWT image
        awtImage.getRGB(x, y, width, height, pixelBuffer, 0, width);

        for (int i = 0; i < height; i++) {
            // Byte offset of the region's left edge in row y + i; with x = 2, y = 3 and 3 bytes
            // per pixel, row 0 starts at 3 * bytesPerLine + 6.
            int cursor = (y + i) * imageData.bytesPerLine + x * bytesPerPixel;

            for (int j = 0; j < width; j++) {
                int rgb = pixelBuffer[j + i * width];
                // For depth 24 this takes bits 16, 8 and 0, writing red, green and blue in that
                // order and dropping the alpha byte.
                for (int k = imageData.depth - 8; k >= 0; k -= 8) {
                    imageBuffer[cursor++] = (byte) ((rgb >> k) & 0xFF);
                }
            }
        }

        // The previous SWT image is disposed and a new one is built from the whole ImageData on
        // every copy.
        if (swtImage != null) {
            swtImage.dispose();
        }
        swtImage = new Image(Display.getDefault(), imageData);
    }

    /**
     * Releases both images and drops all buffers; the next clear reallocates them, and paintTo
     * does nothing until then.
     */
    public void dispose() {
        if (awtImage != null) {
            awtImage.flush();
        }
        if (swtImage != null) {
        	swtImage.dispose();
        }

        awtImage = null;
        swtImage = null;
        imageData = null;
        pixelBuffer = null;
    }

	/**
	 * Only grows. It compares against the current SWT image's size, counting a missing SWT image
	 * as 0x0, and on growth takes the larger of old and requested size per axis. Example: at
	 * 100x50, a request for 80x120 allocates 100x120. Growing reallocates everything, so earlier
	 * drawing is lost.
	 */
	private void ensureCapacity(int width, int height) {
        // Ensure the backing store has enough capacity
        int swtWidth = 0;
        int swtHeight = 0;

        if (swtImage != null) {
            swtWidth = swtImage.getImageData().width;
            swtHeight = swtImage.getImageData().height;
        }

        if (width > swtWidth || height > swtHeight) {
            dispose();
            swtWidth = Math.max(width, swtWidth);
            swtHeight = Math.max(height, swtHeight);
            awtImage = new BufferedImage(swtWidth, swtHeight, BufferedImage.TYPE_INT_ARGB);
            imageData = new ImageData(swtWidth, swtHeight, 24, rgbPalette);
            imageData.transparentPixel = TRANSPARENT_RGB;
            // Sized for the whole image, so any region inside the image fits when copyRegionToSwt
            // reads it.
            pixelBuffer = new int[swtWidth * swtHeight];
        }
	}
}
