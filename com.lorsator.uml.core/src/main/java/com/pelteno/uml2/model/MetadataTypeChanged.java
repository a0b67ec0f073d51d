/*
 * Unchecked exception carrying the four standard RuntimeException constructor forms; callers need
 * not declare it.
 */
package com.pelteno.uml2.model;

public class MetadataTypeChanged
    extends RuntimeException
{

  public MetadataTypeChanged()
  {
    super();
  }

  public MetadataTypeChanged(String message)
  {
    super(message);
  }

  public MetadataTypeChanged(String message, Throwable cause)
  {
    super(message, cause);
  }

  public MetadataTypeChanged(Throwable cause)
  {
    super(cause);
  }

}
