package com.lorsator.uml.diagram;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * EMF plugin wrapper that works both inside the platform and stand-alone; the platform-side
 * runtime is the nested Implementation.
 */
public final class EditmodelPlugin extends EMFPlugin
{
  /**
   * Keep track of the singleton.
   */
  public static final EditmodelPlugin INSTANCE = new EditmodelPlugin();

  /**
   * Keep track of the singleton implementation.
   */
  private static Implementation implementation;

  /**
   * Create the instance.
   */
  public EditmodelPlugin()
  {
    // No delegate resource locators, so lookups go only to this plugin's own resources.
    super(new ResourceLocator [] { });
  }

  /**
   * Returns the singleton instance of the Eclipse plugin.
   */
  public ResourceLocator getPluginResourceLocator()
  {
    // Stays null until the platform has created the Implementation.
    return implementation;
  }

  /**
   * Returns the singleton instance of the Eclipse plugin.
   */
  public static Implementation getImplementation()
  {
    return implementation;
  }

  /**
   * Created by the platform when the plugin starts; the constructor publishes itself as the
   * singleton.
   */
  public static class Implementation extends EclipseUIPlugin
  {
    /**
     * Creates an instance.
     */
    public Implementation()
    {
      super();

      // Remember the static instance.
      EditmodelPlugin.setImplementation(this);
    }
  }

  /**
   * Sets the singleton implementation.
   */
  public static void setImplementation(final Implementation implementation)
  {
    EditmodelPlugin.implementation = implementation;
  }
}
