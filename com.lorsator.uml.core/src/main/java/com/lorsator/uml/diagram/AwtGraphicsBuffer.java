/*
 * Keeps one ARGB BufferedImage and the clip rectangle it was made for between calls, reusing the
 * image while the clip size stays the same. Calls must come in the order clearClipArea, painting
 * through getAwtGraphics, paintTo, on the SWT UI thread, since paintTo builds its Image on
 * Display.getCurrent().
 */
package com.lorsator.uml.diagram;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;

/**
 * Lets a figure paint with Java2D (gradients, antialiased shapes) onto a draw2d Graphics. The
 * buffer covers the clip area of the Graphics: clearClipArea makes it transparent and sized to the
 * clip, getAwtGraphics returns a Graphics2D in the figure's coordinates, and paintTo copies what was
 * painted onto the Graphics, at the clip area.
 */
public class AwtGraphicsBuffer {

	private BufferedImage image;
	private Graphics2D awtGraphics;
	private final Rectangle area = new Rectangle();

	/**
	 * Starts a new transparent buffer as large as the clip area of the given Graphics.
	 */
	public void clearClipArea(Graphics graphics) {
		graphics.getClip(area);
		if (awtGraphics != null)
			awtGraphics.dispose();
		// BufferedImage rejects a zero size, so an empty clip still gets a 1x1 image.
		int width = Math.max(area.width, 1);
		int height = Math.max(area.height, 1);
		if (image == null || image.getWidth() != width || image.getHeight() != height)
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		awtGraphics = image.createGraphics();
		// The Clear composite wipes a reused image to full transparency; SrcOver is restored so
		// later drawing blends normally.
		awtGraphics.setComposite(AlphaComposite.Clear);
		awtGraphics.fillRect(0, 0, width, height);
		awtGraphics.setComposite(AlphaComposite.SrcOver);
		// Figure coordinates are turned into buffer coordinates.
		awtGraphics.translate(-area.x, -area.y);
	}

	/**
	 * @return the Graphics2D painting into the buffer, valid until the next clearClipArea
	 */
	public Graphics2D getAwtGraphics() {
		return awtGraphics;
	}

	/**
	 * Draws the buffer onto the Graphics, over the clip area it was made for.
	 */
	public void paintTo(Graphics graphics) {
		if (image == null)
			return;
		int width = image.getWidth();
		int height = image.getHeight();
		// A direct 24-bit palette with red, green and blue masks, so setPixel takes the low 24
		// bits as RGB while alpha goes to a separate array.
		ImageData data = new ImageData(width, height, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		byte[] alpha = new byte[width * height];
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			image.getRGB(0, y, width, 1, row, 0, width);
			for (int x = 0; x < width; x++) {
				int argb = row[x];
				data.setPixel(x, y, argb & 0xFFFFFF);
				alpha[y * width + x] = (byte) (argb >>> 24);
			}
		}
		data.alphaData = alpha;
		Image swtImage = new Image(Display.getCurrent(), data);
		try {
			// Drawn at the clip origin saved by the last clearClipArea, undoing its translate; the
			// image is disposed even if drawing throws.
			graphics.drawImage(swtImage, area.x, area.y);
		} finally {
			swtImage.dispose();
		}
	}
}
