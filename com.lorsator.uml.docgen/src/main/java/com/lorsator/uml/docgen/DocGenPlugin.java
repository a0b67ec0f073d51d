/*
 * Plugin activator that keeps its single instance in a static field and offers static helpers for
 * bundle entries, the plugin id, the active shell and the workspace.
 */
package com.lorsator.uml.docgen;

import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DocGenPlugin extends AbstractUIPlugin {
  public static final String PLUGIN_ID = "com.lorsator.uml.docgen";
  private static DocGenPlugin plugin;

  /**
   * The constructor.
   */
  public DocGenPlugin() {
    super();
    // The platform constructs the activator; until then getDefault, and the bundle helpers that go
    // through it, have no instance to use.
    plugin = this;
  }

  /**
   * Returns the shared instance.
   */
  public static DocGenPlugin getDefault() {
    return plugin;
  }

  public static URL getPluginEntry(String name) {
    return getDefault().getBundle().getEntry(name);
  }

  public static URL getRootUrl() {
    return getPluginEntry("/");
  }

  public static String getPluginId() {
    return PLUGIN_ID;
  }

  public static Shell getActiveShell() {
    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().
            getActiveWorkbenchWindow();
    // When there is no active workbench window, this returns a null shell rather than throwing.
    return (workbenchWindow == null) ?
            null :
            workbenchWindow.getShell();
  }

  public static IWorkspace getWorkspace() {
    return ResourcesPlugin.getWorkspace();
  }
}
