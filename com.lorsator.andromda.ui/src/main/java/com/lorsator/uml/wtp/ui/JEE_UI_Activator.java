package com.lorsator.uml.wtp.ui;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the JEE UI plug-in.
 * 
 */
public class JEE_UI_Activator extends AbstractUIPlugin {

    /**
     * Single instance of this plugin
     */
    private static JEE_UI_Activator instance;

    /**
     * Creates the plugin and registers it as the single instance.
     */
    public JEE_UI_Activator() {
        // The instance is set when the framework constructs the plugin, so getInstance works
        // before start completes.
        instance = this;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(final BundleContext context) throws Exception {
        super.start(context);
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(final BundleContext context) throws Exception {
        super.stop(context);
        // After stop, getInstance returns null. Every static helper below that dereferences it
        // then throws NullPointerException.
        instance = null;
    }

    /**
     * Return the one and only instance of this plugin
     * 
     * @return the one and only instance of this plugin
     */
    public static JEE_UI_Activator getInstance() {
        return instance;
    }

    public static String getPluginId() {
        // Returns the symbolic name from the bundle manifest.
        return getInstance().getBundle().getSymbolicName();
    }

    /**
     * Get the current workspace
     * 
     * @return the current workspace
     */
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * Method which returns the active page of the active window.
     * 
     * @return the active page or null.
     */
    public static IWorkbenchPage getActivePage() {
        return getInstance().findActivePage();
    }

    /**
     * Method which returns the workbench active window.
     * 
     * @return the active window or null.
     */
    public static IWorkbenchWindow getActiveWorkbenchWindow() {
        // The workbench returns null here when no window is active or when called outside the UI
        // thread.
        return getInstance().getWorkbench().getActiveWorkbenchWindow();
    }

    /**
     * Method which retrieves the shell of the active workbench window.
     * 
     * @return a shell if one active.
     * @see #getActiveWorkbenchWindow()
     */
    public static Shell getActiveShell() {
        IWorkbenchWindow window = getActiveWorkbenchWindow();
        // No active window yields null rather than an exception.
        if (window != null) {
            return window.getShell();
        }
        return null;
    }

    private IWorkbenchPage findActivePage() {
        // Checking first avoids dereferencing a null window when none is active.
        if (getWorkbench().getActiveWorkbenchWindow() == null) {
            return null;
        }

        return getWorkbench().getActiveWorkbenchWindow().getActivePage();

    }

    public static void logStatus(final IStatus status) {
        getInstance().getLog().log(status);
    }

    public static ImageDescriptor getImageDescriptor(final String path) {
        // Images are resolved in the bundle with this fixed ID, whatever getPluginId returns. A
        // missing path yields null.
        return imageDescriptorFromPlugin("com.lorsator.andromda.ui", path);
    }

}
