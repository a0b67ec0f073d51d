/*
 * Holds a UML multiplicity as lower and upper bounds plus an array dimension, and renders it
 * either as UML cardinality text or as Java array brackets. An upper bound of
 * UNLIMITED_UPPER_BOUND (-1) means unbounded and prints as "*". toString and toSimpleString both
 * build their text through getCardinality.
 */
package com.pelteno.uml2;

public class Multiplicity implements Cloneable {
  public static final int UNLIMITED_UPPER_BOUND = -1;
  private int dimension = 0;
  private int lower = 0; // default
  private int upper = 1; // default

  public Multiplicity(int lower, int upper) {
    this.lower = lower;
    this.upper = upper;
  }

  /**
   * Keeps the default bounds, so the result is [0..1] with the given dimension.
   */
  public Multiplicity(int dimension) {
    this.dimension = dimension;
  }

  public Multiplicity() {
    super();
  }

  /**
   * All fields are primitives, so the shallow copy from Object.clone shares no state with the
   * original.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Compares all three fields, so two multiplicities with equal bounds but different dimensions
   * are not equal.
   */
  public boolean equals(Object o) {
    if (!(o instanceof Multiplicity)) {
      return false;
    } else {
      Multiplicity m = (Multiplicity) o;

      return ((m.lower == this.lower) && (m.upper == this.upper) && (m.dimension == this.dimension));
    }
  }

  public boolean isSingle() {
    // The lower bound is ignored here: upper 0 or 1 gives true, while upper 5 or -1 gives false.
    return ((getUpper() > 1) || (getUpper() == UNLIMITED_UPPER_BOUND)) ? false : true;
  }

  public boolean isNary() {
    // Unlike isSingle, a nonzero dimension alone makes this true, so [0..1] with dimension 2
    // counts as n-ary.
    return ((dimension != 0) || (getUpper() != 1));
  }

  /**
   * Examples: 0 and -1 give "*", 1 and 1 give "1", 0 and 1 give "0..1", and 1 and -1 give "1..*".
   */
  public String getCardinality() {
    if ((lower == 0) && (upper == UNLIMITED_UPPER_BOUND)) {
      // [0..*] is shown as the upper bound only
      return getUpperString();
    } else if ((lower == 1) && (upper == 1)) {
      return "1"; //$NON-NLS-1$
    } else {
      // all other cases need <lower bound>..<upper bound>
      return lower + ".." + getUpperString(); //$NON-NLS-1$
    }
  }

  public String getUpperString() {
    // return upper bound as string: * if -1
    return (upper == UNLIMITED_UPPER_BOUND) ? "*" : ("" + upper); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String toSimpleString() {
    return getCardinality();
  }

  public String toString() {
    return "[" + getCardinality() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String getJavaString() {
    // Brackets appear only when there is a dimension and the upper bound is not 1. For example,
    // dimension 2 with upper -1 gives "[][]", while dimension 2 with upper 1 gives an empty
    // string.
    if ((dimension == 0) || (getUpper() == 1)) {
      return ""; //$NON-NLS-1$
    } else {
      StringBuffer s = new StringBuffer();
      for (int i = 0; i < dimension; i++) {
        s.append("[]"); //$NON-NLS-1$
      }
      return s.toString();
    }
  }

  public int getDimension() {
    return dimension;
  }

  public void setDimension(int dimension) {
    this.dimension = dimension;
  }

  public int getLower() {
    return lower;
  }

  public void setLower(int lower) {
    this.lower = lower;
  }

  public int getUpper() {
    return upper;
  }

  public void setUpper(int upper) {
    this.upper = upper;
  }
}
