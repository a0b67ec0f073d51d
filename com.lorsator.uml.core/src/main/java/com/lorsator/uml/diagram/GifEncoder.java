package com.lorsator.uml.diagram;

import java.awt.AWTException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a single-image GIF87a from one global color table of at most 256 colors, with pixels
 * stored as palette indices.
 */
public class GifEncoder {

    /**
     * The width and height of the image
     */
    public short width, height;

    public int colorTableSize;

    public byte[] pixelIndices;

    public byte[] colorTable;

    /**
     * The Logical Screen descriptor
     */
    public BitFlagHeader logicalScreenDescriptor;

    /**
     * The Image descriptor
     */
    public PackedHeader imageDescriptor;

    /**
     * The GIF Writer Constructor
     * 
     * @param image
     *            the image to encode; it is converted to an indexed
     *            palette color model "image type 13"
     */
    public GifEncoder(BufferedImage image) throws AWTException {
      // draw the image onto an indexed image to convert its type
      image = convertImageType(image, BufferedImage.TYPE_BYTE_INDEXED);
      // Dimensions are held as short, matching the 16-bit width and height fields of the GIF
      // header.
      width = (short) image.getWidth(null);
      height = (short) image.getHeight(null);
      // PixelGrabber fills pixs row by row with scan size width, so index walks y outer and x
      // inner.
      int pixs[] = new int[width * height];
      PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixs,
          0, width);

      try {
        if (!grabber.grabPixels())
            throw new AWTException("Grabber returned false: " +
                                   grabber.status());
      } catch (InterruptedException e) {}

      // separate the pixels into three bands
      byte reds[][] = new byte[width][height];
      byte greens[][] = new byte[width][height];
      byte blues[][] = new byte[width][height];
      int index = 0;
      for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
      // Each grabbed pixel is 0xAARRGGBB. For 0xFF336699 this yields red 0x33, green 0x66 and blue
      // 0x99; alpha is dropped.
      reds[x][y] = (byte)((pixs[index] >> 0x10) & 0xff);
      greens[x][y] = (byte)((pixs[index] >> 0x08) & 0xff);
      blues[x][y] = (byte)(pixs[index++] & 0xff);
      }
      }

      buildPalette(reds, greens, blues);
    }

    /**
     * Converts an image to another image of the specified type
     */
    public static BufferedImage convertImageType(BufferedImage sourceImage, int afterType)
    {
      int width = sourceImage.getWidth();
      int height = sourceImage.getHeight();
      // Drawing onto a TYPE_BYTE_INDEXED image maps every color onto that type's 256-entry
      // palette, so the first constructor never exceeds the palette limit.
      BufferedImage b = new BufferedImage(width, height, afterType);
      Graphics2D graphics  = b.createGraphics();
      graphics.drawRenderedImage(sourceImage, null);
      graphics.dispose();
      return b;
    }

    /**
     * The GIF Writer Constructor
     * 
     * @param aRed
     *            the red component of the image.
     * @param aGreen
     *            the green component of the image.
     * @param aBlue
     *            the blue component of the image.
     */
    public GifEncoder(byte[][] aRed, byte[][] aGreen, byte[][] aBlue) throws AWTException {
        // Bands are indexed [x][y], so the outer length is the width. All three arrays need the
        // same shape and at least one column.
        width = (short) aRed.length;
        height = (short) aRed[0].length;

        // now derive a palette from the red, green, and blue components
        buildPalette(aRed, aGreen, aBlue);
    }

    public void write(OutputStream outStream) throws IOException {
        // The order follows the GIF layout: header, screen descriptor, global color table, image
        // descriptor (0x2c), minimum code size, LZW data, a zero block terminator and the trailer
        // (0x3b).
        StreamWriteUtil.writeString(outStream, "GIF87a");
        BitFlagHeader screenDescriptor = new BitFlagHeader(
            width, height, colorTableSize);
        screenDescriptor.writeTo(outStream);
        outStream.write(colorTable, 0, colorTable.length);
        (new PackedHeader(width, height, (char) 0x2c)).write(outStream);
        byte bitLen = StreamWriteUtil.bitLength(colorTableSize);
        if (bitLen == 1) {
            bitLen++;// the LZW minimum code size must be > 1
        }
        outStream.write(bitLen);
        LzwEncoder.encode(outStream, bitLen, pixelIndices);
        outStream.write(0);
        (new PackedHeader((short) 0, (short) 0, (char) 0x3b))
            .write(outStream);
        // The stream is flushed but not closed; the caller owns it.
        outStream.flush();
    }

    public void buildPalette(byte[][] aRed, byte[][] aGreen, byte[][] aBlue) throws AWTException {
        int red, green, blue, colorCount = 0;

        // use array to cache write operations
        pixelIndices = new byte[width * height];
        colorTable = new byte[256 * 3];

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // Byte values widen with sign on both sides of the comparison, so the palette
                // lookup stays consistent.
                red = aRed[x][y];
                green = aGreen[x][y];
                blue = aBlue[x][y];

                // find the color's index in the lookup table
                int index = 0;
                // Linear search over the colors seen so far. Reaching colorCount means the color
                // is new and is appended.
                while (index < colorCount && (colorTable[index * 3] != red
                        || colorTable[index * 3 + 1] != green
                        || colorTable[index * 3 + 2] != blue)) {
                    index++;
                }

                if (index > 0xff) {
                    // the palette holds at most 256 colors
                    throw new AWTException("Too many colors.");
                }

                // index the pixel value
                pixelIndices[y * width + x] = (byte) index;
                if (index == colorCount) {
                    colorTable[index * 3] = (byte) red;
                    colorTable[index * 3 + 1] = (byte) green;
                    colorTable[index * 3 + 2] = (byte) blue;

                    colorCount++;
                }
            }
        }
        // The GIF color table must hold a power of two entries. With a bit length of 3 the table
        // keeps 8 entries (24 bytes), and entries past colorCount stay zero.
        colorTableSize = 1 << StreamWriteUtil.bitLength(colorCount);
        byte[] ct = new byte[colorTableSize * 3];
        System.arraycopy(colorTable, 0, ct, 0, colorTableSize * 3);
        colorTable = ct;
    }

}
