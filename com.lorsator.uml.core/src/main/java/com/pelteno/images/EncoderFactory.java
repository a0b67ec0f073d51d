/*
 * Exports a diagram image as a GIF through ImageIO or as a hand-built WMF. saveWMF first lets the
 * caller's runnable paint onto a white AWT image, then opens the file and passes the pixels to
 * writeWMF. writeWMF writes every record in the order the header's word counts describe, and
 * writeWord and writeDWord give the little-endian values all records use.
 */
package com.pelteno.images;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Writes the images of the diagrams in the file formats the export actions offer beside those SWT
 * writes itself: GIF and Windows metafile (WMF).
 */
public final class EncoderFactory {

	/**
	 * Paints a diagram on the AWT graphics it is given, through a draw2d graphics that it returns
	 * so the caller can dispose it.
	 */
	public interface ImageUpdateRunnable {
		Graphics run(Graphics2D g2);
	}

	private EncoderFactory() {
	}

	/**
	 * Writes the image as a GIF file.
	 */
	public static void saveGIF(String fileName, BufferedImage image) throws IOException {
		// ImageIO.write reports a missing writer by returning false, and this turns that into an
		// IOException.
		if (!ImageIO.write(image, "gif", new File(fileName))) { //$NON-NLS-1$
			throw new IOException("No GIF writer available"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes a Windows metafile of the given bounds, whose picture the runnable paints. The
	 * picture is rendered at the size of the bounds and kept in the metafile as one device
	 * independent bitmap (a StretchDIBits record), so any program that reads WMF shows it.
	 */
	public static void saveWMF(String fileName, Rectangle bounds, ImageUpdateRunnable runnable) throws IOException {
		// Clamped to 1 because BufferedImage refuses a zero width or height.
		int width = Math.max(1, bounds.width);
		int height = Math.max(1, bounds.height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		// A new TYPE_INT_RGB image starts black, so it is filled white before painting.
		g2.setColor(java.awt.Color.WHITE);
		g2.fillRect(0, 0, width, height);
		// The returned draw2d graphics is disposed before the g2 it was given.
		Graphics graphics = runnable.run(g2);
		if (graphics != null) {
			graphics.dispose();
		}
		g2.dispose();

		// The file is opened only after painting, so a painting failure creates no file, and
		// finally closes it even when writing fails.
		OutputStream out = new BufferedOutputStream(new FileOutputStream(fileName));
		try {
			writeWMF(out, image);
		} finally {
			out.close();
		}
	}

	/**
	 * Writes the image as a metafile: the header, the window origin and extent, one
	 * META_STRETCHDIB record holding the pixels as a 24-bit bottom-up DIB, and the end record.
	 */
	private static void writeWMF(OutputStream out, BufferedImage image) throws IOException {
		int width = image.getWidth();
		int height = image.getHeight();
		// DIB rows are padded to a multiple of 4 bytes: width 5 needs 15 bytes, rounded up to 16.
		int rowSize = (width * 3 + 3) & ~3;
		int bitsSize = rowSize * height;
		int dibSize = 40 + bitsSize;

		// record sizes in 16-bit words
		int setWindowOrgWords = 5;
		int setWindowExtWords = 5;
		// Fourteen words cover the record size, function, raster operation, usage and the eight
		// coordinates, and the DIB is added on top. dibSize is always even, since rowSize is a
		// multiple of 4, so halving it loses nothing.
		int stretchDibWords = 14 + dibSize / 2;
		int eofWords = 3;
		int headerWords = 9;
		// The header's total and largest-record fields must match the words actually written
		// below, so changing any record means changing these counts.
		int totalWords = headerWords + setWindowOrgWords + setWindowExtWords + stretchDibWords + eofWords;

		// METAHEADER
		writeWord(out, 1); // memory metafile type: disk
		writeWord(out, headerWords);
		writeWord(out, 0x0300); // version
		writeDWord(out, totalWords);
		writeWord(out, 0); // number of objects
		writeDWord(out, stretchDibWords); // largest record
		writeWord(out, 0); // unused

		// META_SETWINDOWORG (y, x)
		writeDWord(out, setWindowOrgWords);
		writeWord(out, 0x020B);
		writeWord(out, 0);
		writeWord(out, 0);

		// META_SETWINDOWEXT (height, width)
		writeDWord(out, setWindowExtWords);
		writeWord(out, 0x020C);
		writeWord(out, height);
		writeWord(out, width);

		// META_STRETCHDIB: raster operation, usage, source rectangle, destination rectangle, DIB
		writeDWord(out, stretchDibWords);
		writeWord(out, 0x0F43);
		writeDWord(out, 0x00CC0020); // SRCCOPY
		writeWord(out, 0); // DIB_RGB_COLORS
		writeWord(out, height); // source height
		writeWord(out, width); // source width
		writeWord(out, 0); // source y
		writeWord(out, 0); // source x
		writeWord(out, height); // destination height
		writeWord(out, width); // destination width
		writeWord(out, 0); // destination y
		writeWord(out, 0); // destination x

		// BITMAPINFOHEADER
		writeDWord(out, 40);
		writeDWord(out, width);
		writeDWord(out, height);
		writeWord(out, 1); // planes
		writeWord(out, 24); // bits per pixel
		writeDWord(out, 0); // BI_RGB
		writeDWord(out, bitsSize);
		writeDWord(out, 2835); // 72 dpi
		writeDWord(out, 2835);
		writeDWord(out, 0);
		writeDWord(out, 0);

		byte[] row = new byte[rowSize];
		// Rows go out bottom-up, last image row first, with each pixel as blue, green, red.
		// Padding bytes past width * 3 stay zero because only the pixel bytes of row are ever
		// overwritten.
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				int rgb = image.getRGB(x, y);
				row[x * 3] = (byte) rgb;
				row[x * 3 + 1] = (byte) (rgb >> 8);
				row[x * 3 + 2] = (byte) (rgb >> 16);
			}
			out.write(row);
		}

		// META_EOF
		writeDWord(out, eofWords);
		writeWord(out, 0);
	}

	private static void writeWord(OutputStream out, int value) throws IOException {
		// The low byte goes first, and writeDWord likewise writes its low word first.
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
	}

	private static void writeDWord(OutputStream out, int value) throws IOException {
		writeWord(out, value);
		writeWord(out, value >> 16);
	}
}
