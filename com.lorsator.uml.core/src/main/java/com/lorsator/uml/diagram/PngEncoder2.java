/*
 * Encodes a BufferedImage as PNG bytes into the inherited pngData buffer. encode checks the raster
 * layout with initRaster, writes the signature and the IHDR chunk, then writeImageData writes an
 * optional PLTE chunk and a single IDAT chunk of deflated, filtered rows before the trailer, and
 * the buffer is trimmed to the written length. The methods share position, crc, bytesPerPixel and
 * withAlpha, so they must run in that order. An unsupported layout or an I/O failure makes encode
 * return null.
 */
package com.lorsator.uml.diagram;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class PngEncoder2 extends PngEncoder {
   public BufferedImage image2;

   /**
    * DataBuffer type of the raster, choosing between byte and packed int pixel reads.
    */
   public int transferType;

   public WritableRaster raster;

   public PngEncoder2() {
      this(null, false, 0, 0);
   }

   public PngEncoder2(BufferedImage image) {
      this(image, false, 0, 0);
   }

   public PngEncoder2(BufferedImage image, boolean withAlpha) {
      this(image, withAlpha, 0, 0);
   }

   public PngEncoder2(BufferedImage image, boolean withAlpha, int filter) {
      this(image, withAlpha, filter, 0);
   }

   /**
    * Levels outside 0..9 leave the inherited compression level unchanged.
    */
   public PngEncoder2(BufferedImage image, boolean withAlpha, int filter,
            int compLevel) {

      this.image2 = image;
      this.withAlpha = withAlpha;
      setFilterType(filter);
      if (compLevel >= 0 && compLevel <= 9)
         this.compressionLevel = compLevel;
   }

   /**
    * The previous output is cleared along with the image swap.
    */
   public void setImage(BufferedImage image) {
      this.image2 = image;
      pngData = null;
   }

   @Override
   public byte[] encode(boolean alpha) {

      byte[] pngIdBytes = {
         -119, 80, 78, 71, 13, 10, 26, 10 };

      if (image2 == null)
         return null;

      width = image2.getWidth(null);
      height = image2.getHeight(null);

      if (!initRaster()) {
         return null;
      }

      // Sized for three bytes per pixel, one extra byte per row and 200 for headers; the unused
      // part is cut off afterwards.
      pngData = new byte[((width + 1) * height * 3) + 200];

      length = 0;
      position = writeBytes(pngIdBytes, 0);

      idatOffset = position;
      writeHeader();
      headerEnd = position;
      if (writeImageData()) {
         writeTrailer();
         pngData = resize(pngData, length);
      }
      else
         pngData = null;
      return pngData;
   }

   @Override
   public byte[] encode() {

      return (encode(withAlpha));
   }

   /**
    * Accepts four byte bands or one packed int per pixel, written as 3 or 4 bytes depending on
    * withAlpha, and indexed one-byte images, which lose alpha; any other layout returns false.
    */
   public boolean initRaster() {

      raster = image2.getRaster();
      int numBands = raster.getNumDataElements();
      transferType = raster.getTransferType();

      if ((transferType == DataBuffer.TYPE_BYTE && numBands == 4)
               || (transferType == DataBuffer.TYPE_INT && numBands == 1))
         bytesPerPixel = withAlpha ? 4 : 3;
      else if (transferType == DataBuffer.TYPE_BYTE && numBands == 1
               && image2.getColorModel() instanceof IndexColorModel) {
         bytesPerPixel = 1;
         withAlpha = false;
      }
      else
         return false;
      return true;
   }

   @Override
   public void writeHeader() {

      int startPos = skipBytes(13, position);
      position = writeString("IHDR", startPos);

      width = image2.getWidth(null);
      height = image2.getHeight(null);

      position = skipBytes(width, position);
      position = skipBytes(height, position);
      position = writeByte(8, position);

      // PNG colour type: 6 with alpha, 2 without, 3 for palette images; bit depth is 8, and the
      // last three bytes are the compression, filter and interlace methods.
      if (bytesPerPixel != 1) {
         position = writeByte((withAlpha) ? 6 : 2, position);
      }
      else {
         position = writeByte(3, position);
      }
      position = writeByte(0, position);
      position = writeByte(0, position);
      position = writeByte(0, position);

      // The CRC covers the chunk type and data, starting just after the length field.
      crc.reset();
      crc.update(pngData, startPos, position - startPos);
      crcValue = crc.getValue();

      position = skipBytes((int) crcValue, position);
   }

   /**
    * Always writes all 256 entries, interleaved as red, green, blue, so the chunk data is 768
    * bytes.
    */
   public void writePalette(IndexColorModel imageColorModel) {
      byte[] r = new byte[256];
      byte[] g = new byte[256];
      byte[] b = new byte[256];

      byte[] p = new byte[256 * 3];

      imageColorModel.getReds(r);
      imageColorModel.getGreens(g);
      imageColorModel.getBlues(b);

      for (int i = 0; i < 256; i++) {
         p[i * 3] = r[i];
         p[1 + (i * 3)] = g[i];
         p[2 + (i * 3)] = b[i];
      }

      position = skipBytes(p.length, position);
      position = writeString("PLTE", position);
      crc.reset();
      crc.update("PLTE".getBytes());
      position = writeBytes(p, position);
      crc.update(p);
      crcValue = crc.getValue();

      position = skipBytes((int) crcValue, position);
   }

   @Override
   public boolean writeImageData() {
      int k;
      int rowsLeft = height;
      int startRow = 0;
      int linesToWrite = 0;
      byte[] pixels;
      byte[] byteData;
      int[] rawData;
      byte[] compressedData;
      int compressedLength;
      int pixelCount;
      Deflater scrunch = new Deflater(compressionLevel);
      ByteArrayOutputStream outBytes = new ByteArrayOutputStream(1024);

      DeflaterOutputStream compBytes = new DeflaterOutputStream(outBytes, scrunch);

      // The palette chunk has to come before the image data chunk.
      if (bytesPerPixel == 1)
         writePalette((IndexColorModel) image2.getColorModel());
      try {
         while (rowsLeft > 0) {

            // at least one row per chunk, also for very wide images
            linesToWrite = Math.min(Math.max(1, Short.MAX_VALUE / (width * (bytesPerPixel + 1))), rowsLeft);
            // Each row carries one leading filter-type byte.
            pixels = new byte[linesToWrite * (width * bytesPerPixel + 1)];

            // filter type 1: sub filter, 2: up filter
            if (filterType == 1)
               subBuffer = new byte[16];

            // previousRow is allocated zero-filled only at row 0, so later groups keep the
            // existing buffer.
            if (filterType == 2 && startRow == 0)
               previousRow = new byte[width * bytesPerPixel];

            int n=0;
            int q=0;
            int filterPos = 1;

            k=0;
            if (transferType == DataBuffer.TYPE_BYTE) {
               byteData = (byte[])raster.getDataElements(0, startRow, width, linesToWrite, null);
               rawData = null;
            } else {
               rawData = (int[])raster.getDataElements(0, startRow, width, linesToWrite, null);
               byteData = null;
            }

            for (pixelCount = 0; pixelCount < width * linesToWrite; pixelCount++) {

               // filterPos marks the row's first pixel byte for the filter applied at the end of
               // the row.
               if (pixelCount % width == 0) {
                  pixels[n++] = (byte) filterType;
                  filterPos = n;
               }

               if (bytesPerPixel == 1) {
                  pixels[n++] = byteData[k++];
               } else if (transferType == DataBuffer.TYPE_BYTE) {
                  pixels[n++] = byteData[k++];
                  pixels[n++] = byteData[k++];
                  pixels[n++] = byteData[k++];
                  // Without alpha the fourth band byte is skipped so that k stays aligned with the
                  // raster layout.
                  if (withAlpha)
                     pixels[n++] = byteData[k++];
                  else
                     k++;
               }
               else {
                  // Bits 16-23, 8-15 and 0-7 are emitted in that order, and bits 24-31 last when
                  // alpha is on.
                  pixels[n++] = (byte) (rawData[q] >> 16 & 255);
                  pixels[n++] = (byte) (rawData[q] >> 8 & 255);
                  pixels[n++] = (byte) (rawData[q] & 255);
                  if (withAlpha)
                     pixels[n++] = (byte) (rawData[q] >> 24 & 255);
                  ++q;
               }
               if (pixelCount % width == width - 1 && filterType != 0) {
                  if (filterType == 1)
                     applySubFilter(pixels, filterPos, width);
                  if (filterType == 2)
                     applyUpFilter(pixels, filterPos, width);
               }
            }
            compBytes.write(pixels, 0, n);

            startRow += linesToWrite;
            rowsLeft -= linesToWrite;
         }
         // Closing finishes the deflate stream; without it outBytes would lack the final
         // compressed data.
         compBytes.close();

         compressedData = outBytes.toByteArray();
         compressedLength = compressedData.length;
         crc.reset();

         // A single IDAT chunk: length, type, data, then a CRC over the type and data.
         position = skipBytes(compressedLength, position);
         position = writeString("IDAT", position);
         crc.update("IDAT".getBytes());
         position = writeBytesAt(compressedData, compressedLength, position);
         crc.update(compressedData, 0, compressedLength);

         crcValue = crc.getValue();
         position = skipBytes((int) crcValue, position);
         scrunch.finish();
      }
      catch(IOException e) {
         // Failure is reported as false, which makes encode return null.
         System.err.println(e.toString());
         return false;
      }
      return true;
   }
}
