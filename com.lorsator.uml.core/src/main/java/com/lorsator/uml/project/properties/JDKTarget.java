/*
 * EMF-style enumeration of the two Java targets a project description can hold, with lookup by
 * literal name or by integer value.
 */
package com.lorsator.uml.project.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class JDKTarget extends AbstractEnumerator {
	  private JDKTarget(int value, String name)
  {
    super(value, name);
  }

  public static final int JDK14_VALUE = 0;
  public static final int JDK15_VALUE = 1;

  public static final JDKTarget JDK14 = new JDKTarget(JDK14_VALUE, "JDK14");
  public static final JDKTarget JDK15 = new JDKTarget(JDK15_VALUE, "JDK15");
  
	  /**
	   * Ordered by value, so VALUES[v] is the constant whose value is v.
	   */
	  private static final JDKTarget[] VALUES =
  {
    JDKTarget.JDK14,
    JDKTarget.JDK15,
  };

  public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

  /**
   * Compares with each constant's toString, so "JDK15" yields JDK15; an unknown or null literal
   * yields null.
   */
  public static JDKTarget forLiteral(String literal)
  {
    for (int i = 0; i < VALUES.length; ++i)
    {
      JDKTarget result = VALUES[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Maps 0 and 1 to their constants; any other value yields null.
   */
  public static JDKTarget forValue(int value)
  {
    switch (value)
    {
      case JDK14_VALUE: return JDK14;
      case JDK15_VALUE: return JDK15;
	default: return null;
    }
  }
}
