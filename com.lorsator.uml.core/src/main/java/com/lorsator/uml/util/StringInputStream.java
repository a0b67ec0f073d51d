package com.lorsator.uml.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Stream-based implementation of a String.
 */
public class StringInputStream extends InputStream
{
  private StringReader reader;

  /**
   * @param content
   *            string to be read from the stream
   */
  public StringInputStream(String content)
  {
    reader = new StringReader(new String(content.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
  }

  /**
   * @see InputStream#close()
   */
  @Override
  public void close() throws IOException
  {
    reader.close();
  }

  /**
   * @see InputStream#mark(int)
   */
  @Override
  public synchronized void mark(int limit)
  {
    try
    {
      // StringReader throws here only for a negative limit or a closed reader. The exception is
      // rethrown unchecked because mark() declares none.
      reader.mark(limit);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * @see InputStream#markSupported()
   */
  @Override
  public boolean markSupported()
  {
    return reader.markSupported();
  }

  /**
   * @see InputStream#read()
   */
  @Override
  public int read() throws IOException
  {
    // Returns one UTF-8 byte per call, from 0 to 255, and -1 at the end.
    return reader.read();
  }

  /**
   * @see InputStream#reset()
   */
  @Override
  public synchronized void reset() throws IOException
  {
    reader.reset();
  }
}
