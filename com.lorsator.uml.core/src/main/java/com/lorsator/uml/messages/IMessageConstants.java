/*
 * Integer codes for the kind field of a Message.
 */
package com.lorsator.uml.messages;

public interface IMessageConstants
{
  public static int KIND_ONE = 1;

  public static int KIND_TWO = 2;
}
