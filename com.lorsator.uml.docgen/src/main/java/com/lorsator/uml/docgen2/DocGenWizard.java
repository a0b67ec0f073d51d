/*
 * Drives documentation generation from a four-page wizard. On finish it reads the chosen template,
 * scope, output location and document settings from the pages, copies the template's extension
 * folders into the output directory, exports the selection to a temporary file, and then has
 * DocumentGenerator turn that file into index.html using the template's stylesheet. Output
 * directory, project and output path live in static fields that other code reads through the
 * static accessors. Cleanup (deleting the temporary file, refreshing the workspace and reporting
 * the outcome) runs only on the second of two events counted by wizardShown.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.docgen.DocGenPlugin;
import com.lorsator.uml.ui.editors.dialogs.DetailedMessageDialog;
import com.lorsator.uml.util.message.DialogManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard that generates documentation.
 */
public class DocGenWizard extends Wizard
{

    private DocumentationScopePage introPage;

    private OutputLocationPage outputPage;

    /**
     * These statics are shared by every instance; each finish overwrites them, so they describe
     * the most recent run.
     */
    private static IPath outputPath;

    private static IProject project;

    private IStructuredSelection selection;

    private DocumentInfoPage infoPage;

    private ProgressMonitorDialog progressDialog;

    private static String outputDir;

    private String indexPath; // path to index.html

    private String tempPath; // path to the temporary docgen file

    private TemplateSelectionWizardPage sourcePage;

    /**
     * Counts two events: whichever of handleDialogClosed and the end of generation in
     * performFinish comes first only sets this flag, and the second one runs cleanupTempFiles.
     */
    private boolean wizardShown = false;

    public DocGenWizard(IStructuredSelection selection)
    {
        super();
        setWindowTitle(DocGenResources.getString(30));
        setDialogSettings(DocGenPlugin.getDefault().getDialogSettings());
        setDefaultPageImageDescriptor(DocGenIcons.documentationWizardIcon);
        this.selection = selection;
    }

    /**
     * Pages are shown in the order added: scope, output location, document info, then template
     * selection.
     */
    public void addPages()
    {
        super.addPages();

        introPage = new DocumentationScopePage();
        addPage(introPage);

        outputPage = new OutputLocationPage(DocGenResources.getString(91), selection);
        addPage(outputPage);

        infoPage = new DocumentInfoPage(selection);
        addPage(infoPage);

        sourcePage = new TemplateSelectionWizardPage(selection);
        addPage(sourcePage);
    }

    public void handleDialogClosed()
    {
        if (wizardShown)
        {
            cleanupTempFiles();
        }
        else
        {
            wizardShown = true;
        }
    }

    @Override
    public boolean performFinish()
    {
        // A file name starting with DOCGEN_HOME is resolved to a path inside the plugin bundle;
        // other names pass through unchanged.
        String stylesheetFile = DocGenFiles.resolveDocGenPath(sourcePage.getSelectedTemplate().getFileName());
        long options = sourcePage.getSelectedTemplate().getOptions();
        try
        {
            // Any Throwable from validation is treated like a false result and keeps the wizard
            // open.
            if (!outputPage.validatePage())
            {
                return false;
            }
        }
        catch (Throwable e)
        {
            return false;
        }
        // The output directory must be set first, since extension copying and the temp and index
        // paths below are all built from getOutputDir.
        setOutputDir(outputPage.getDirectoryLocation().toString());

        boolean fullScope = introPage.isFullScope();
        ExportSettings model = infoPage.getModel();
        this.progressDialog = new ProgressMonitorDialog(getShell());

        setProject(outputPage.getProject());

        // copy extensions into the output directory
        String[] extensions = sourcePage.getSelectedTemplate().getExtensions();
        if (extensions != null)
        {
            for (int i = 0; i < extensions.length; i++){
                String extension = extensions[i];
                extension = DocGenFiles.resolveDocGenPath(extension);
                // A five-character file: prefix is stripped so the rest can be used as a plain
                // file path.
                if (extension.startsWith("file:"))
                {
                    extension = extension.substring(5);
                }
                File extensionDir = new File(extension);
                // Missing or non-directory extensions are skipped; copyIntoDirectory copies the
                // folder itself, so an extension folder named css ends up as outputDir/css.
                if (extensionDir.exists() && extensionDir.isDirectory())
                {
                    try
                    {
                        DocGenFiles.copyIntoDirectory(extensionDir, new File(getOutputDir()));
                    }
                    catch (IOException e)
                    {
                        PluginLogger.logException(e);
                    }
                }
            }
        }

        try
        {
            progressDialog.open();
            IProgressMonitor monitor = progressDialog.getProgressMonitor();
            // Clearing the log first means the messages and error state checked in
            // cleanupTempFiles come from this run alone.
            PluginLogger.getLogger().clearMessages();
            tempPath = getOutputDir() + "/docgen.tmp";
            indexPath = getOutputDir() + "/index.html";
            setOutputPath(outputPage.getRelativePath());
            DiagramExportAction docGen = new DiagramExportAction();
            // Two stages share the temporary file: the export writes it from the selection, and
            // the generator reads it with the stylesheet to produce index.html in the output
            // directory.
            docGen.export(selection, tempPath, fullScope, options, model, monitor, this);
            DocumentGenerator indexGen = new DocumentGenerator();
            indexGen.generate(tempPath, stylesheetFile, indexPath, getOutputDir(), monitor);
            if (wizardShown)
            {
                cleanupTempFiles();
            }
            else
            {
                wizardShown = true;
            }
        }
        catch (Exception e)
        {
            PluginLogger.getLogger().logException(e);
            e.printStackTrace();
            // On failure the exception is logged and the event is counted like a dialog close, so
            // cleanup may still run; true is returned, so the wizard closes.
            handleDialogClosed();
            return true;
        }
        finally
        {
            // The progress dialog is closed on every path, including the return inside the catch.
            progressDialog.close();
        }
        return true;
    }

    public void cleanupTempFiles()
    {
        Exception e = null;
        try
        {
            File temp = new File(tempPath);
            temp.delete();
        }
        catch (Exception ex)
        {
            e = ex;
            PluginLogger.getLogger().logException(ex);
            ex.printStackTrace();
        }

        File outputDir = new File(getOutputDir());
        // Failure is reported when the output directory is missing or empty, deleting the
        // temporary file threw, or any error was logged during the run.
        if (!outputDir.exists() || outputDir.list() == null || outputDir.list().length <= 0 || e != null
                || PluginLogger.getLogger().hasErrorsLogged())
        {
            DetailedMessageDialog.showDetailedError(UMLPlugin.getShell(),
                DocGenResources.getString(18), DocGenResources.getString(81),
                    PluginLogger.getLogger().getMessages());
        }
        else
        {
            try
            {
                IPath path = getOutputPath();
                // Refreshes the parent of the output path; for a single-segment path that parent
                // would be the project itself, which getFolder rejects with
                // IllegalArgumentException, so the fallback refreshes the project one level deep
                // and then the output folder.
                try
                {
                    // refresh the parent folder of the output path
                    getProject().getFolder(path.removeLastSegments(1)).refreshLocal(IProject.DEPTH_INFINITE, null);
                }
                catch (IllegalArgumentException iae)
                {
                    // fall back to refreshing the project and the output folder itself
                    path = getOutputPath();
                    getProject().refreshLocal(IProject.DEPTH_ONE, null);
                    try {
                        getProject().getFolder(path).refreshLocal(IProject.DEPTH_INFINITE, null);
                    }catch (IllegalArgumentException iae2){
                    }
                }
            }
            catch (CoreException ce)
            {
                // refresh failures are ignored
            }
            // Success with an empty log gives an information dialog; any logged messages, even
            // without errors, turn it into a warning that lists them.
            if (PluginLogger.getLogger().getMessages().length() == 0)
            {
                DialogManager.openInformation(UMLPlugin.getShell(), DocGenResources.getString(18),
                    DocGenResources.getString(79));
            }
            else
            {
                DetailedMessageDialog.showDetailedWarning(UMLPlugin.getShell(),
                    DocGenResources.getString(18), DocGenResources.getString(80),
                        PluginLogger.getLogger().getMessages());
            }
        }
    }

    public void runProgress(IProgressMonitor monitor) throws InterruptedException, CoreException
    {

    }

    public static IPath getOutputPath()
    {
        return outputPath;
    }

    public static void setOutputPath(IPath outputPath)
    {
        DocGenWizard.outputPath = outputPath;
    }

    public static IProject getProject()
    {
        return project;
    }

    public static void setProject(IProject project)
    {
        DocGenWizard.project = project;
    }

    public static String getOutputDir()
    {
        return outputDir;
    }

    public static void setOutputDir(String outputDir)
    {
        DocGenWizard.outputDir = outputDir;
    }

}
