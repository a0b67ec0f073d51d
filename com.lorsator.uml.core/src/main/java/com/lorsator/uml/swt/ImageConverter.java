/*
 * Copies an SWT image into an ARGB BufferedImage pixel by pixel. convertPixel turns each raw pixel
 * into an RGB int according to the image depth. The alpha raster is then filled from the image's
 * alpha data or, failing that, from its transparency mask.
 */
package com.lorsator.uml.swt;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;

public class ImageConverter
{

  /**
   * Converts an SWT image into an AWT image with an alpha channel.
   */
  public static BufferedImage toAwtImage(Image image)
  {
    ImageData ig = image.getImageData();
    
    int w = ig.width;
    int h = ig.height;
    int pixel;

    BufferedImage bufferedImage = new BufferedImage(ig.width, ig.height, BufferedImage.TYPE_INT_ARGB);
    WritableRaster raster = bufferedImage.getAlphaRaster();

    for (int y = 0; y < h; y++)
    {

      for (int x = 0; x < w; x++)
      {
        pixel = ig.getPixel(x, y);
        bufferedImage.setRGB(x, y, convertPixel(ig, pixel));

        if (raster != null)
        {
          int[] alpha = new int[1];
          if (ig.alphaData != null)
          {
            alpha[0] = ig.getAlpha(x, y);
          }
          else
          {
            ImageData mask = ig.getTransparencyMask();
            if (mask != null)
            {
              alpha[0] = mask.getPixel(x, y) != 0 ? 0xFF : 0x00;
            }
          }
          // The alpha array starts at 0, so 0 is the alpha written when there is neither alpha
          // data nor a mask.
          raster.setPixel(x, y, alpha);
        }
      }
    }

    return bufferedImage;
  }

  /**
   * Counts the zeros below the lowest set bit. For example, 0x3e0 gives 5, and 0 gives 0.
   */
  private static int trailingZeroBits(int i)
  {
    int cnt = 0;
    while (i != 0 && (i & 0x1) == 0)
    {
      i >>>= 1;
      cnt++;
    }
    return cnt;
  }

  private static int maskToRgb(int data, int redMask, int greenMask, int blueMask)
  {
    // Each channel is masked, shifted down and scaled to 0..255. For green with data 0x3e0 this
    // gives 31 * 255 / (2^5 - 1) = 255.
    int r = ((data & redMask) >>> trailingZeroBits(redMask)) * 255 / ((int) Math.pow(2, countSetBits(redMask)) - 1);
    int g = ((data & greenMask) >>> trailingZeroBits(greenMask)) * 255 / ((int) Math.pow(2, countSetBits(greenMask)) - 1);
    int b = ((data & blueMask) >>> trailingZeroBits(blueMask)) * 255 / ((int) Math.pow(2, countSetBits(blueMask)) - 1);
    Color color = new Color(r, g, b);
    return color.getRGB();
  }

  private static int countSetBits(int i)
  {
    int cnt = 0;
    for (int j = 0; j < 4 * 8; j++)
    {
      if ((i & 0x1) != 0)
      {
        cnt++;
      }
      i >>>= 1;
    }
    return cnt;
  }

  private static int convertPixel(ImageData ig, int pixel)
  {
    int bpp = ig.depth;
    RGB[] rgbs;
    rgbs = ig.getRGBs();

    switch (bpp)
    {
      case 1:
      case 4:
      case 8:
        if (rgbs != null)
        {
          // The pixel value is used as an index into the palette.
          pixel = new Color(rgbs[pixel].red, rgbs[pixel].green, rgbs[pixel].blue).getRGB();
        }
        else
        {
          // Without a palette, every pixel of these depths becomes 0.
          pixel = 0;
        }
        break;
      case 16:
        // scale the 5 bit channels to eight bit, each value is (n * 0xff) / 0x1f
        pixel = maskToRgb(pixel, 0x7c00, 0x3e0, 0x1f);
        break;
      case 24:
        // The low byte becomes red, the next byte green and the third byte blue.
        pixel = new Color((pixel & 0x00ff), (pixel & 0x00ff00) >> 8, (pixel & 0x00ff0000) >> 16).getRGB();
        break;
      case 32:
        pixel = new Color((pixel & 0x00ff00) >> 8, (pixel & 0x00ff0000) >> 16, (pixel & 0xff000000) >>> 24).getRGB();
        break;
    }
    // Depths not listed return the raw pixel unchanged.
    return pixel;
  }
}
