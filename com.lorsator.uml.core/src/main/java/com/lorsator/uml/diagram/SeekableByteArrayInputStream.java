/*
 * Exposes the read position of a ByteArrayInputStream so callers can seek within its buffer.
 */
package com.lorsator.uml.diagram;

import java.io.ByteArrayInputStream;

public class SeekableByteArrayInputStream extends ByteArrayInputStream
{

  public SeekableByteArrayInputStream(byte[] buf)
  {
    super(buf);
  }

  public void setPosition(int position)
  {
    // Valid positions run from 0 to buf.length inclusive, where buf.length is the end of the
    // stream.
    if (position < 0 || position > buf.length)
      throw InternalErrors.newFailure("Invalid offset: " + position);
    this.pos = position;
  }

  public int getPosition()
  {
    return pos;
  }
}
