/*
 * Holds a fixed-layout record header and writes it to a stream in this order: a kind byte, x and y
 * offsets, width and height as shorts, then one byte of packed flags. Flags are set by OR-ing
 * masked values into their bit ranges, so a setter can add bits but never clear bits already set.
 */
package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.OutputStream;

public class PackedHeader
  {
  public byte kind;
  public short offsetX, offsetY;
  public short sizeW, sizeH;
  private byte bitFlags = 0;

  public PackedHeader(final short sizeW, final short sizeH, final char kind)
    {
    super();

    // Only the low 8 bits of the char are kept.
    this.kind = (byte) kind;

    this.offsetX = 0;
    this.offsetY = 0;
    this.sizeW = sizeW;
    this.sizeH = sizeH;

    this.setLevel((byte) 0);
    this.setMode((byte) 0);
    this.setVisible((byte) 0);
    this.setLocked((byte) 0);
    this.setHidden((byte) 0);
    }

  public void write(final OutputStream out) throws IOException
    {
    out.write(kind);
    StreamWriteUtil.writeShort(out, offsetX);
    StreamWriteUtil.writeShort(out, offsetY);
    StreamWriteUtil.writeShort(out, sizeW);
    StreamWriteUtil.writeShort(out, sizeH);
    out.write(bitFlags);
    }

  // bits 0-2
  public void setLevel(final byte level)
    { bitFlags |= (level & 7); }

  // bits 3-4
  public void setMode(final byte mode)
    { bitFlags |= ((mode & 3) << 3); }

  // bit 5
  public void setVisible(final byte visible)
    { bitFlags |= ((visible & 1) << 5); }

  // bit 6
  public void setLocked(final byte locked)
    { bitFlags |= ((locked & 1) << 6); }

  // bit 7
  public void setHidden(final byte hidden)
    { bitFlags |= ((hidden & 1) << 7); }
  }
