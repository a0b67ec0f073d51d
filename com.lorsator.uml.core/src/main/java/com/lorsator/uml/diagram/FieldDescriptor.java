/*
 * Identifies a field by its declaring class and name, with element info either given up front or
 * fetched later from the declaring class through findField. Equality and hashing use only the
 * class and the name, so a descriptor without info matches a full one and can serve as a lookup
 * key.
 */
package com.lorsator.uml.diagram;

import java.util.Hashtable;

public class FieldDescriptor
  implements Typed
{
  private ClassRef declaringClass;
  private String name;
  private ElementDescriptor info;

  public FieldDescriptor(ClassRef declaringClass, String name)
  {
    this(declaringClass, name, null);
  }

  public FieldDescriptor(ClassRef declaringClass, ElementDescriptor info)
  {
    // The name is taken from the info's label.
    this(declaringClass, info.getLabel(), info);
  }

  private FieldDescriptor(ClassRef declaringClass, String name, ElementDescriptor info)
  {
    this.declaringClass = declaringClass;
    this.name = name;
    this.info = info;
  }

  @Override
  public int hashCode()
  {
    return this.declaringClass.hashCode() * 1734717 + this.name.hashCode() * 193481;
  }

  @Override
  public boolean equals(Object o)
  {
    if ((o instanceof FieldDescriptor)) {
      FieldDescriptor other = (FieldDescriptor)o;

      return ((other.name.equals(this.name)) && (other.declaringClass.equals(this.declaringClass)));
    }

    return false;
  }

  /**
   * Swaps in the other class only for the duration of the get, so this object hashes and compares
   * as that class's field of the same name; the original class is then restored.
   */
  public FieldDescriptor lookupIn(ClassRef declaringClass, Hashtable hashtable)
  {
    ClassRef oldClass = this.declaringClass;
    this.declaringClass = declaringClass;
    FieldDescriptor found = (FieldDescriptor)hashtable.get(this);
    this.declaringClass = oldClass;
    return found;
  }

  public ElementDescriptor getInfo()
  {
    // Without stored info, asks the declaring class for the equal descriptor and uses that
    // descriptor's info, throwing FieldNotFoundException when none is found.
    if (this.info != null) return this.info;

    FieldDescriptor other = this.declaringClass.findField(this);
    if (other == null) {
      throw new FieldNotFoundException(this);
    }
    return other.info;
  }

  public boolean isResolvable()
  {
    if (this.info != null) return true;
    // Same lookup as getInfo, but failure is reported as false instead of an exception.
    if (this.declaringClass.findField(this) != null) return true;
    return false;
  }

  public void clearInfo()
  {
    // After this, getInfo and isResolvable repeat the findField lookup on every call.
    this.info = null;
  }

  public boolean isStatic()
  {
    // Tests bit 0x8 of the ordinal: an ordinal of 9 gives true, and an ordinal of 6 gives false.
    return ((getInfo().getOrdinal() & 0x8) != 0);
  }

  public String getName()
  {
    return this.name;
  }

  public String getDescriptor()
  {
    return getInfo().getTitle();
  }

  public ClassRef getDeclaringClass()
  {
    return this.declaringClass;
  }

  @Override
  public String toString()
  {
    return "field " + this.name + " of " + this.declaringClass;
  }
}
