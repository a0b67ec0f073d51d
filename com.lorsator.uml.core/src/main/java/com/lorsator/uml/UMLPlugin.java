/*
 * Eclipse UI plugin activator and workspace save participant for the UML tooling. The constructor
 * publishes the instance statically; getDefault and start both run checkInitialize, which does its
 * work only once: it attaches UMLModelCore to the workspace root, sets the JDT builder's resource
 * copy exclusion filter, and fills in preference defaults. start builds the composed item-provider
 * adapter factory, and stop disposes the model. The save callbacks name state files "save-N" after
 * the ISaveContext save number. A full save writes and maps such a file, doneSaving deletes the
 * previous save's file, and rollback deletes the current one.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.preferences.CorePreferencesInitializer;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.util.message.LogModules;
import com.pelteno.utils.ObjectConstants;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;
import org.osgi.framework.BundleContext;

public class UMLPlugin extends AbstractUIPlugin implements ISaveParticipant
{
    /**
     * Set to true before the initialization work runs, so a reentrant call through getDefault
     * returns at once instead of repeating it.
     */
    private boolean initialized = false;
    /**
     * Starts true and changes only through setNewInstance; nothing else in this class reads it.
     */
    private boolean isNewInstance = true;

    /**
     * Item provider adapter factories for this model.
     */
    private ComposedAdapterFactory adapterFactory;

    /**
     * Storing this in the static field is what lets getDefault work; before construction plugin is
     * null.
     */
    public UMLPlugin()
    {
        super();
        plugin = this;
    }

    /**
     * Unique plugin id and nature exchange
     */
    public static final String 
        NatureID        = "com.lorsator.uml.std.Nature",
        ExchangeID      = "com.lorsator.uml.core.exchange",
        PluginID        = "com.lorsator.uml.core",
        ContainerID     = "com.lorsator.uml.CONTAINER",
        ContainerName   = "UML";

    /**
     * Plugin IDs
     */
    public final static String MODEL_PLUGIN_ID = "com.lorsator.uml.model";
    public final static String STD_PLUGIN_ID = "com.lorsator.uml.std";
    public final static String LORSATOR_MODEL_HOME = "LORSATOR_MODEL_HOME";

    /**
     * Shared, no-ui, progress monitor
     */
    public static final IProgressMonitor
        NullProgressMonitor = ObjectConstants.NullProgressMonitor;

    /**
     * Default instance of the plugin
     */
    private static UMLPlugin plugin;

    /**
     * Returns the shared instance.
     */
    public static UMLPlugin getDefault()
    {
        // Every path through getDefault, including getInstallEntryURL and getInstallURL, triggers
        // the one-time initialization.
        plugin.checkInitialize();
        return plugin;
    }

    public static URL getInstallEntryURL(String entry)
    {
        // The entry is a bundle-relative path; getInstallURL passes "/" to get the bundle root.
        return getDefault().getBundle().getEntry(entry);
    }

    public static URL getInstallURL()
    {
        return getInstallEntryURL("/");
    }

    /**
     * Opens a page with the workspace root as input in the active window; on WorkbenchException it
     * shows an error dialog and returns null.
     */
    public IWorkbenchPage getDiagramPage()
    {
        checkInitialize();

        IWorkbenchPage page = null;
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        try
        {
            page = window.openPage(getWorkspace().getRoot());
        }
        catch (WorkbenchException e)
        {
            ErrorDialog.openError(
                window.getShell(),
                "PAGE_PROBLEMS_TITLE",
                e.getMessage(),
                e.getStatus());
        }
        return page;
    }

    public static Shell getShell()
    {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        // Null when there is no active workbench window, as happens off the UI thread.
        return (window == null) ? null: window.getShell();
    }

    /**
     * Returns the workspace instance.
     */
    public static IWorkspace getWorkspace()
    {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * Runs after a successful save and deletes the file of the previous save number; for example,
     * if the previous number is 3 then save-3 goes and the newly written file stays.
     */
    public void doneSaving(ISaveContext context)
    {
        LogManager.logModule(LogModules.PLUGIN_MODULE, " doneSaving.");
        int previousSaveNumber = context.getPreviousSaveNumber();
        String saveFileName = "save-" + Integer.toString(previousSaveNumber);
        File file = getStateLocation().append(saveFileName).toFile();
        file.delete();
    }

    public void prepareToSave(ISaveContext context) throws CoreException
    {
        LogManager.logModule(LogModules.PLUGIN_MODULE, " prepareToSave.");
    }

    /**
     * Deletes the file for the current save number, so the failed save leaves nothing behind and
     * the previous save's file is kept.
     */
    public void rollback(ISaveContext context)
    {
        LogManager.logModule(LogModules.PLUGIN_MODULE, " rollback.");
        int previousSaveNumber = context.getSaveNumber();
        String saveFileName = "save-" + Integer.toString(previousSaveNumber);
        LogManager.debug("      " + saveFileName);
        File file = getStateLocation().append(saveFileName).toFile();
        file.delete();
    }

    /**
     * Only a full save writes state: save number 4 gives save-4 in the state location, mapped
     * under the logical path "save"; needSaveNumber keeps that number available as the previous
     * save number later.
     */
    public void saving(ISaveContext context) throws CoreException
    {
        int kind = context.getKind();
        switch (kind)
        {
            case ISaveContext.FULL_SAVE:
            {
                LogManager.logModule(LogModules.PLUGIN_MODULE, " saving: FULL_SAVE.");

                // must remember which save file is being used
                int saveNumber = context.getSaveNumber();
                String saveFileName = "save-" + Integer.toString(saveNumber);

                LogManager.logModule(LogModules.PLUGIN_MODULE, "     " + saveFileName);

                // Save important state
                File file = getStateLocation().append(saveFileName).toFile();
                writeImportantState(file);
                context.map(new Path("save"), new Path(saveFileName));

                context.needSaveNumber();
                break;
            }
            case ISaveContext.PROJECT_SAVE:
            {
                LogManager.logModule(LogModules.PLUGIN_MODULE, " saving: PROJECT_SAVE");
                context.getProject();
                break;
            }
            case ISaveContext.SNAPSHOT:
            {
                LogManager.logModule(LogModules.PLUGIN_MODULE, " saving: SNAPSHOT");
                break;
            }
        }

        // Requested for every kind of save, so the platform keeps a resource delta for the next
        // activation.
        context.needDelta();
    }

    @Override
    public void start(BundleContext context) throws Exception
    {
        // super.start runs first so the bundle and preference store are ready, and the adapter
        // factory exists before initialization.
        super.start(context);
        adapterFactory = createAdapterFactory();

        checkInitialize();
    }

    @Override
    public void stop(BundleContext context) throws Exception
    {
        // The model is disposed only after the superclass has stopped.
        super.stop(context);
        UMLModelCore.disposeModel();
    }

    public void checkInitialize()
    {
        if (initialized)
            return;
        initialized = true;

        UMLModelCore.attachWorkspace(getWorkspace().getRoot());

        // Keep diagram and model files out of the Java builder's resource copy
        Hashtable options = JavaCore.getOptions();
        // put replaces the option's previous value with this pattern list.
        String
            builderFilter  = "org.eclipse.jdt.core.builder.resourceCopyExclusionFilter",
            currentFilter  = "*.uad,*.ucd,*.uld,*.upd,*.cop,*.udd,*.uod,*.usd,*.utd,*.uud,*.ame,*.odd,*.ead,*.ecd,*.eld,*.epd,*.edd,*.eod,*.esd,*.etd,*.eud,*.eame,*.urd,*.uml,*.ecore,";

        options.put(builderFilter, currentFilter);
        // setOptions applies the whole table, which was copied from the current options, so only
        // the filter entry changes.
        JavaCore.setOptions(options);

        // Initialize preferences
        new CorePreferencesInitializer().setDefaults(getPreferenceStore());
    }

    public void readStateFrom(File file)
    {}

    public void writeImportantState(File file)
    {}

    public boolean isNewInstance()
    {
        return isNewInstance;
    }

    public void setNewInstance(boolean isNewInstance)
    {
        this.isNewInstance = isNewInstance;
    }

    /**
     * Creates the composed adapter factory from the item provider factories.
     */
    public ComposedAdapterFactory createAdapterFactory()
    {
        List factories = new ArrayList();
        this.fillItemProviderFactories(factories);
        return new ComposedAdapterFactory(factories);
    }

    /**
     * Adds the item provider factories that this particular plugin supports into the specified list.
     * Subclasses can override this method to add customized item providers, for example to augment the EMF model.
     * @param factories The list to be populated with adapter factory instances.
     */
    public void fillItemProviderFactories(List factories)
    {
        factories.add(new UMLItemProviderAdapterFactory());
        factories.add(new org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory());
        factories.add(new org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory());
        factories.add(new org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory());
    }

    /**
     * Returns the composed adapter factory holding the UML, Ecore, resource and reflective
     * item provider adapter factories, in the order they were added.
     */
    public AdapterFactory getItemProvidersAdapterFactory()
    {
        // Null until start has run.
        return adapterFactory;
    }

}
