/*
 * Collects the fixed string keys for the persistent, transient, dimension, volatile and
 * user-defined tags, so every caller shares one spelling of each.
 */
package com.pelteno.uml2;

public interface TaggedValueConstants {
  public static final String TAG_IS_PERSISTENT = "persistent";
  public static final String TAG_IS_TRANSIENT = "transient";
  public static final String TAG_DIMENSION = "dimension";
  public static final String TAG_IS_VOLATILE = "volatile";
  public static final String TAG_IS_USER_DEFINED = "isUserDefined";

}
