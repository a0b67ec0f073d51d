/*
 * Lets the user pick an existing diagram from a search dialog and opens it in an editor.
 * run(IAction) delegates to run(), which shows a DiagramSelectionDialog over a DiagramSearchScope,
 * with a progress dialog on the same shell. On OK, the first result is read as a workspace path
 * string, turned into an IFile handle through the workspace and passed to EditorUtil. The
 * constructor clears the plugin's new-instance flag. selectionChanged clears it again on tree
 * selections and also resets the LoadDiagramsDialog click flags.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.editors.dialogs.DiagramSelectionDialog;
import com.lorsator.uml.ui.editors.dialogs.LoadDiagramsDialog;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.search.DiagramSearchScope;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Open a Diagram.
 */
public class OpenDiagramAction extends Action implements IWorkbenchWindowActionDelegate {

    /**
     * Constructor.
     */
    public OpenDiagramAction() {

        // The plugin-wide new-instance flag is set to false as soon as this action object is
        // created.
        UMLPlugin.getDefault().setNewInstance(false);
    }

    /**
     * Override
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
    }

    /**
     * Override
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
    }

    /**
     * Override
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        final Shell shell = UMLPlugin.getShell();
        // dialog listing the diagrams of the search scope
        DiagramSelectionDialog diagramSelectionDialog =
                new DiagramSelectionDialog(
                        shell,
                        new ProgressMonitorDialog(shell),
                        0,
                        new DiagramSearchScope());
        // open and check that an item was selected
        if (diagramSelectionDialog.open() == Window.OK) {
            // The first result is cast to String and used as a workspace path; only that one entry
            // is opened.
            String resource = (String) diagramSelectionDialog.getFirstResult();
            diagramSelectionDialog.close();
            Path path = new Path(resource);
            // newResource builds a file handle for the path, and the cast requires the workspace
            // to be the platform's internal Workspace class.
            IFile iFile =
                    (IFile) ((Workspace) UMLPlugin.getWorkspace()).newResource(path, IResource.FILE);
            EditorUtil.openEditor(iFile);
        } else {
            // The dialog is closed on both branches; in the OK branch this happens only after its
            // result has been read.
            diagramSelectionDialog.close();
        }
    }

    /**
     * Override
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        run();
    }

    /**
     * Override
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Only tree selections reset the shared state: both LoadDiagramsDialog click flags go back
        // to false and the new-instance flag is cleared again.
        if (selection instanceof TreeSelection) {
            LoadDiagramsDialog.setCancelClicked(false);
            LoadDiagramsDialog.setOkClicked(false);
            UMLPlugin.getDefault().setNewInstance(false);
        }
    }
}
