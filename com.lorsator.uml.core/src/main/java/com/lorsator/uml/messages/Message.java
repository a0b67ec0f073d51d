package com.lorsator.uml.messages;

/**
 * Pairs an int kind with an arbitrary payload. Both fields are public, so they can be changed
 * directly as well as through the setters.
 */
public class Message
{

  public Object payload;

  public int kind;

  /**
   * Message constructor
   * 
   * @param kind The kind of message to be sent
   * @param payload any additional data
   */
  public Message(int kind, Object payload)
  {
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * @param payload The payload to set.
   */
  public void setPayload(Object payload)
  {
    this.payload = payload;
  }

  /**
   * @return Returns the payload.
   */
  public Object getPayload()
  {
    return payload;
  }

  /**
   * @param type The message type.
   */
  public void setKind(int type)
  {
    this.kind = type;
  }

  /**
   * @return The message type.
   */
  public int getKind()
  {
    return kind;
  }

}
