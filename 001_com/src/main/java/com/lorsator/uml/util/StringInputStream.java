package com.lorsator.uml.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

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
    reader = new StringReader(content);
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
    // Returns one UTF-16 char per call, so values can exceed 255, and -1 at the end.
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
