/*
 * Declares the editable state of an attribute entry as getter and setter pairs: nine boolean flags
 * and five strings, the name among them.
 */
package com.lorsator.uml.ui.editors.editmodel;

/**
 * Attribute entry of an item: UML property flags, plus type, default value, multiplicity and
 * qualifiers kept as plain strings.
 */
public interface OwnedAttributeEditModel extends ItemEditModel {

  public String getName();

  public void setName(String s);

  public boolean isStatic();

  public void setStatic(boolean flag);

  public boolean isReadOnly();

  public void setReadOnly(boolean flag);

  public boolean isDerived();

  public void setDerived(boolean flag);

  public boolean isOrdered();

  public void setOrdered(boolean flag);

  public boolean isUnique();

  public void setUnique(boolean flag);

  public boolean isComposite();

  public void setComposite(boolean flag);

  public boolean isNavigable();

  public void setNavigable(boolean flag);

  /**
   * Type, default value, multiplicity and qualifiers are plain text, so the interface enforces no
   * format on them; multiplicity is a single string rather than separate lower and upper bounds.
   */
  public String getType();

  public void setType(String s);

  public String getDefaultValue();

  public void setDefaultValue(String s);

  public String getMultiplicity();

  public void setMultiplicity(String s);

  public String getQualifiers();

  public void setQualifiers(String s);

  public boolean isLeaf();

  public void setLeaf(boolean flag);

  /**
   * Declared independently of isDerived; nothing here links the two flags.
   */
  public boolean isDerivedUnion();

  public void setDerivedUnion(boolean flag);
}
