/*
 * Unchecked exception for key data in an unexpected format, with an optional message.
 */
package com.pelteno.license;

public class KeyDataFormatException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public KeyDataFormatException() {
    super();
  }

  public KeyDataFormatException(String s) {
    super(s);
  }

}
