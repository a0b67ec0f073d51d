package com.lorsator.uml.ui.editors.editmodel.options;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The available save options for a diagram
 */
public final class DiagramSaveOption extends AbstractEnumerator {
  //**************************************************************************
  // Index values
  //**************************************************************************

  /**
   * The 'USER SAVE' save option index only saves the model when user saves the model
   */
  public static final int USER_SAVE_VALUE = 0;
  
  /**
   * The 'CREATED SAVE' save option index save the model when it is first opened, and when user saves the model
   */
  public static final int CREATED_SAVE_VALUE = 1;
  
  /**
   * The 'NEVER SAVE' save option index never saves the model
   */
  public static final int NEVER_SAVE_VALUE = 2;
  
  /**
   * The 'AUTO SAVE' save option index automatically saves the model when it is changed
   */
  public static final int AUTO_SAVE_VALUE = 3;
  
  /**
   * The 'IN_MEMORY' option index keeps the diagram in memory, and when changed moves the diagram contents to the model
   */
  public static final int IN_MEMORY_VALUE = 4;

  //**************************************************************************
  // Options constructors
  //**************************************************************************

  /**
   * Private constructor
   * @param value The value
   * @param name The name
   */
  private DiagramSaveOption(int value, String name) {
    // Only this class can call the constructor, so the five constants below are the complete set
    // of instances.
    super(value, name);
  }

  //**************************************************************************
  // Values
  //**************************************************************************

  /**
   * The 'USER SAVE' save option only saves the model when user saves the model
   */
  public static final DiagramSaveOption USER_SAVE = new DiagramSaveOption(USER_SAVE_VALUE, "userSave");
  
  /**
   * The 'CREATED SAVE' save option saves the model when it is first opened, and when user saves the model
   */
  public static final DiagramSaveOption CREATED_SAVE = new DiagramSaveOption(CREATED_SAVE_VALUE, "createdSave");
  
  /**
   * The 'NEVER SAVE' save option never saves the model
   */
  public static final DiagramSaveOption NEVER_SAVE = new DiagramSaveOption(NEVER_SAVE_VALUE, "neverSave");
  
  /**
   * The 'AUTO SAVE' save option automatically saves the model when it is changed
   */
  public static final DiagramSaveOption AUTO_SAVE = new DiagramSaveOption(AUTO_SAVE_VALUE, "autoSave");
  
  /**
   * The 'IN_MEMORY' save option keeps the diagram in memory, and when changed moves the diagram contents to the model
   */
  public static final DiagramSaveOption IN_MEMORY = new DiagramSaveOption(IN_MEMORY_VALUE, "inMemory");

  //**************************************************************************
  // Value
  //**************************************************************************
  
  /** A private static array to hold the constants in sorted order by value*/
  private static final DiagramSaveOption[] VALUES = { USER_SAVE, CREATED_SAVE, NEVER_SAVE, AUTO_SAVE, IN_MEMORY };

  /** The non-modifiable list of the options */
  public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

  //**************************************************************************
  // Static methods
  //**************************************************************************
  
  /**
   * Get an option by name
   * @param name The option name
   * @return The option
   */
  public static DiagramSaveOption getByName(String name) {
    // Linear scan over the five constants. The match is case-sensitive against the construction
    // name: "autoSave" gives AUTO_SAVE, but "AutoSave" gives null.
    for (int i = 0; i < VALUES.length; i++) {
      DiagramSaveOption diagramOption = VALUES[i];
      if (diagramOption.toString().equals(name)) {
        return diagramOption;
      }
    }

    // Reached for an unknown name and for null, since equals(null) is false. Callers must handle a
    // null result.
    return null;
  }

  /**
   * Get an option by index
   * @param value The option index
   * @return The option
   */
  public static DiagramSaveOption getByValue(int value) {
    // Case labels must be compile-time constants, so the int *_VALUE fields are used here rather
    // than the instances.
    switch (value) {
      case USER_SAVE_VALUE: return USER_SAVE;
      case CREATED_SAVE_VALUE: return CREATED_SAVE;
      case NEVER_SAVE_VALUE: return NEVER_SAVE;
      case AUTO_SAVE_VALUE: return AUTO_SAVE;
      case IN_MEMORY_VALUE: return IN_MEMORY;
    }
    // Any value outside 0..4, for example -1 or 5, returns null instead of throwing.
    return null;
  }
}
