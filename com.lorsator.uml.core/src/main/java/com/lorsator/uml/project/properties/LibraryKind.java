/*
 * Seven fixed kinds are defined here, each pairing an int value with a name. Three lookups map
 * back to a kind: by literal, a linear scan of VALUES that compares names; by name, which
 * delegates to the literal lookup; and by int value, a switch. Each lookup returns null on no
 * match instead of throwing.
 */
package com.lorsator.uml.project.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * EMF enumerator giving the kind of a PropertyDescription.
 */
public final class LibraryKind extends AbstractEnumerator {
	  /**
	   * The constructor is private, so the constants below are the only instances and can be
	   * compared with ==.
	   */
	  private LibraryKind(int value, String name)
  {
    super(value, name);
  }

  /**
   * The values run 0 to 6 with no gaps, matching the order of VALUES and the cases in forValue.
   */
  public static final int APPLICATION_VALUE = 0;
  public static final int SYSTEM_VALUE = 1;
  public static final int PLUGIN_VALUE = 2;
  public static final int PROJECT_LIBRARY_VALUE = 3;
  public static final int PROFILE_VALUE = 4;
  public static final int CONTRIBUTED_VALUE = 5;
  public static final int MODEL_VALUE = 6;

  public static final LibraryKind APPLICATION = new LibraryKind(APPLICATION_VALUE, "application");
  public static final LibraryKind SYSTEM = new LibraryKind(SYSTEM_VALUE, "system");
  public static final LibraryKind PLUGIN = new LibraryKind(PLUGIN_VALUE, "plugin");
  public static final LibraryKind PROJECT_LIBRARY = new LibraryKind(PROJECT_LIBRARY_VALUE, "projectLibrary");
  public static final LibraryKind PROFILE = new LibraryKind(PROFILE_VALUE, "profile");
  public static final LibraryKind CONTRIBUTED = new LibraryKind(CONTRIBUTED_VALUE, "contributed");
  public static final LibraryKind MODEL = new LibraryKind(MODEL_VALUE, "model");
  
  /**
   * Entries sit in int-value order, so VALUES[3] is PROJECT_LIBRARY, whose value is 3; forLiteral
   * scans in this order.
   */
  private static final LibraryKind[] VALUES =
  {
    LibraryKind.APPLICATION,
    LibraryKind.SYSTEM,
    LibraryKind.PLUGIN,
    LibraryKind.PROJECT_LIBRARY,
    LibraryKind.PROFILE,
    LibraryKind.CONTRIBUTED,
    LibraryKind.MODEL,
  };

  /**
   * The list is an unmodifiable view, so add or remove calls throw UnsupportedOperationException.
   */
  public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

  /**
   * Matches a literal such as "application" or "system" exactly and case-sensitively. Anything
   * else, including null, returns null.
   */
  public static LibraryKind forLiteral(String literal)
  {
    for (int i = 0; i < VALUES.length; ++i)
    {
      LibraryKind result = VALUES[i];
      // toString returns the name given to the constructor, so "projectLibrary" matches
      // PROJECT_LIBRARY; a null literal fails every equals and ends at null.
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * The kind whose name (as written by getName()) is given; null when there is none.
   */
  public static LibraryKind fromName(String name)
  {
    return forLiteral(name);
  }

  public static LibraryKind forValue(int value)
  {
    switch (value)
    {
      case APPLICATION_VALUE: return APPLICATION;
      case SYSTEM_VALUE: return SYSTEM;
      case PLUGIN_VALUE: return PLUGIN;
      case PROJECT_LIBRARY_VALUE: return PROJECT_LIBRARY;
      case PROFILE_VALUE: return PROFILE;
      case CONTRIBUTED_VALUE: return CONTRIBUTED;
      case MODEL_VALUE: return MODEL;
	// Any value outside 0 to 6, such as 7 or -1, gives null.
	default: return null;
    }
  }

}
