/*
 * Describes a request of type "show.hide.compartement" that pairs one compartment Operation with a
 * show flag and a progress monitor. Operation is a fixed set of instances, and each holds a state
 * from 0 to 7 that is read as a combination of three bit flags. The localized instances also carry
 * a menu label and an icon, chosen from their message number. Callers pick an instance directly or
 * look one up by state or key through VALUES, then test its bits with includesOperation or
 * hasFlag.
 */
package com.lorsator.uml.standard.requests;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorGroupRequest;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Request of type "show.hide.compartement".
 */
public class ShowHideCompartementRequest extends LorsatorGroupRequest
{

  /**
   * Class that represents the nature of the compartment operation. Its state is a combination of
   * the flags {@link #SHOW_FLAG}, {@link #HIDE_FLAG} and {@link #TOGGLE_FLAG}.
   */
  public static final class Operation
  {
    public final static String MINIMIZE_LABEL_KEY = "ClassifierEditPart.contextMenu.view.minimize.label";
    public final static String INNER_CLASSES_LABEL_KEY = "DiagramEditor.menu.showHideCompartmentsInnerClasses.label";

    /**
     * The three flags are distinct single bits, so any state from 0 to 7 is one combination of
     * them. hasFlag accepts exactly these three values as its flag argument.
     */
    public final static int SHOW_FLAG = 0x01; // 001

    public final static int HIDE_FLAG = 0x02; //010

    public final static int TOGGLE_FLAG = 0x04; // 100

    /**
     * States are distinct across all eight instances and cover 0 to 7, so fromState finds exactly
     * one match for each value in that range. For example, SHOW_ALL's state 3 holds SHOW_FLAG and
     * HIDE_FLAG but not TOGGLE_FLAG.
     */
    public final static Operation MINIMIZE = new Operation(1500, 0);
    public final static Operation SHOW_ATTRIBUTES = new Operation(1375, 1);
    public final static Operation SHOW_METHODS = new Operation(1376, 2);
    public final static Operation INNER_CLASSES = new Operation(1501, 4);
    public final static Operation SHOW_ALL = new Operation(1377, 3);

    /**
     * These two are built from plain string keys and get no label or image, so getLabel and
     * getImage return null for them.
     */
    public final static Operation ATTRIBUTES_INNER_CLASSES = new Operation("Attributes_InnerClasses", 5);
    public final static Operation METHODS_INNER_CLASSES = new Operation("Methods_InnerClasses", 6);

    public final static Operation SHOW_STATE = new Operation(1374, 7);

    private String key;
    private String label;
    private ImageDescriptor image;
    private int state;

    /**
     * Constructor for localized Operations.
     * @param messageKey : the key used to retrieve the localized message stored in
     * a properties file.
     */
    private Operation(int messageKey, int state)
    {
      // The key of a localized instance is the looked-up message text itself, so fromKey matches
      // against that resolved text, not the number.
      this(UMLResources.getMessage(messageKey), state);
      switch (messageKey)
      {
        case 1374:
          setDisplay(UMLResources.getMessage(196), SystemResourcesManager.showAllMenuIcon);
          break;

        case 1375:
          setDisplay(UMLResources.getMessage(1372), SystemResourcesManager.showAttributMenuIcon);
          break;

        case 1376:
          setDisplay(UMLResources.getMessage(1373), SystemResourcesManager.showMethodMenuIcon);
          break;

        case 1500:
          setDisplay(UMLResources.getString(MINIMIZE_LABEL_KEY), SystemResourcesManager.showNameMenuIcon);
          break;

        case 1501:
          setDisplay(UMLResources.getString(INNER_CLASSES_LABEL_KEY), SystemResourcesManager.showMethodMenuIcon);
          break;

        // Any other message number leaves the label and image null.
        default:
          break;
      }
    }

    /**
     * Constructor for non-localized Operations.
     */
    private Operation(String key, int state)
    {
      super();
      this.key = key;
      this.state = state;
    }

    private void setDisplay(String label, ImageDescriptor image)
    {
      this.label = label;
      this.image = image;
    }

    public String getKey()
    {
      return this.key;
    }

    public ImageDescriptor getImage()
    {
      return this.image;
    }

    public String getLabel()
    {
      return this.label;
    }

    public int getState()
    {
      return state;
    }

    /**
     * Declared after all the constants, so every element is already built when static
     * initialization reaches this array. Its order fixes the search order of fromState and
     * fromKey.
     */
    public static final Operation[] VALUES = {SHOW_STATE, SHOW_ATTRIBUTES, SHOW_METHODS, INNER_CLASSES, SHOW_ALL, ATTRIBUTES_INNER_CLASSES, METHODS_INNER_CLASSES, MINIMIZE};

    public static Operation fromState(int state)
    {
      for (int i = 0; i < VALUES.length; i++)
      {
        if (VALUES[i].state == state)
        {
          return VALUES[i];
        }
      }
      throw new IllegalArgumentException("State " + state + " doesn't exist.");
    }

    /**
     * Compares each element's key with equals and throws IllegalArgumentException when none
     * matches.
     */
    public static Operation fromKey(String key)
    {
      for (int i = 0; i < VALUES.length; i++)
      {
        if (VALUES[i].key.equals(key))
        {
          return VALUES[i];
        }
      }
      throw new IllegalArgumentException("State " + key + " doesn't exist.");
    }

    public boolean includesOperation(int operation)
    {
      return hasFlag(state, operation);
    }

    public static boolean hasFlag(int state, int flag)
    {
      if ((flag != SHOW_FLAG) && (flag != HIDE_FLAG) && (flag != TOGGLE_FLAG))
      {
        throw new IllegalArgumentException("Invalid argument operation: " + flag);
      }
      // The state check runs after the flag check, so a bad flag is reported first even when the
      // state is also out of range.
      if ((state < 0) || (state > 7))
      {
        throw new IllegalArgumentException("Invalid argument state: " + state);
      }
      // With one-bit flags this is true exactly when that bit is set. For example, state 5 with
      // TOGGLE_FLAG (4) gives 5 & 4 = 4, so it returns true.
      if ((state & flag) == flag)
      {
        return true;
      }
      return false;
    }

  }

  /** Operation to execute */
  private Operation operation;

  /** Depending on operation, action to carry out */
  private boolean show;

  /**
   * Constructor.
   *
   * @param operation
   */
  public ShowHideCompartementRequest(Operation operation, boolean show, IProgressMonitor monitor)
  {
    super("show.hide.compartement", monitor);
    // Null, ATTRIBUTES_INNER_CLASSES and METHODS_INNER_CLASSES are all rejected here with
    // IllegalArgumentException.
    if (operation != Operation.SHOW_STATE && operation != Operation.SHOW_ATTRIBUTES && operation != Operation.SHOW_METHODS && operation != Operation.SHOW_ALL && operation != Operation.INNER_CLASSES
            && operation != Operation.MINIMIZE)
    {
      throw new IllegalArgumentException("type '" + operation + "' can't be interpreted. ");
    }
    this.show = show;
    this.operation = operation;
  }

  public boolean getShow()
  {
    return show;
  }

  public void setShow(boolean show)
  {
    this.show = show;
  }

  public Operation getOperation()
  {
    return operation;
  }
}
