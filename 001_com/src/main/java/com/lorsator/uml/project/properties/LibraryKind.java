package com.lorsator.uml.project.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * EMF enumerator giving the kind of a PropertyDescription.
 */
public final class LibraryKind extends AbstractEnumerator {
	  private LibraryKind(int value, String name)
  {
    super(value, name);
  }

  public static final int APPLICATION_VALUE = 0;
  public static final int SYSTEM_VALUE = 0;

  public static final LibraryKind APPLICATION = new LibraryKind(APPLICATION_VALUE, "application");
  public static final LibraryKind SYSTEM = new LibraryKind(SYSTEM_VALUE, "system");
  
  private static final LibraryKind[] VALUES =
  {
    LibraryKind.APPLICATION,
    LibraryKind.SYSTEM,
  };

  public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

  /**
   * Matches "application" or "system" exactly and case-sensitively. Anything else, including null,
   * returns null.
   */
  public static LibraryKind forLiteral(String literal)
  {
    for (int i = 0; i < VALUES.length; ++i)
    {
      LibraryKind result = VALUES[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Only 0 maps to a kind, APPLICATION. Every other value returns null.
   */
  public static LibraryKind forValue(int value)
  {
    switch (value)
    {
      case APPLICATION_VALUE: return APPLICATION;
	default: return null;
    }
  }

}
