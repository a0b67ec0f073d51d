/*
 * Wraps two workbench selection dialogs behind static helpers: one returns a file-system directory
 * path, the other a file from a single workspace project. chooseWorkspaceFile shows a tree of the
 * whole workspace. A filter narrows it to the given project and to files whose extension ends in
 * "xmi", and a validator enables OK only when the first selected element is a file. Both helpers
 * return null when the user cancels.
 */
package com.lorsator.uml.andromda;

import com.lorsator.uml.wtp.ui.JEE_UI_Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

@SuppressWarnings("restriction")
public final class ProjectFileDialogs {
	/**
	 * The class holds only static helpers and is never instantiated.
	 */
	private ProjectFileDialogs() {
	}
	
	/**
	 * Returns the chosen directory's path, or null when the dialog is cancelled; path only sets
	 * the folder the dialog starts in.
	 */
	public static String chooseDirectory(Shell shell, String title, String msg, String path) {
	    DirectoryDialog dialog = new DirectoryDialog(shell, SWT.OPEN);
	    dialog.setText(title);
	    dialog.setMessage(msg);
	    dialog.setFilterPath(path);
	    return dialog.open();
	}
	
    public static IFile chooseWorkspaceFile(Shell parentShell, final IProject project, String title, String msg) {
        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(parentShell,
            new WorkbenchLabelProvider(),
            new WorkbenchContentProvider());

        // The input is the whole workspace, so the filter below is what hides every other project.
        dialog.setInput(project.getWorkspace());
        // Shows only the given project and its files ending in "xmi"
        dialog.addFilter(new ViewerFilter() {
    		public boolean select(Viewer viewer, Object parentElement, Object element) {
                if(element instanceof IProject)
                    return ((IProject)element).equals(project);
                else if(element instanceof IFile) {
                	String extension = ((IFile)element).getFileExtension();
                	// Files without an extension are hidden; any other file passes when its
                	// extension ends with "xmi".
                	return extension != null && extension.endsWith("xmi");
                }
        
                // Folders and other containers pass so that files nested below them stay reachable
                // in the tree.
                return true;
    		}
        });

        // Several elements can be picked, but only the first one is returned below.
        dialog.setAllowMultiple(true);

        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setValidator(new ISelectionStatusValidator() {
        	public IStatus validate(Object[] selection) {
                // Only the first element is checked, so a selection whose first element is a file
                // validates whatever follows it.
                if(selection != null && selection.length > 0 && selection[0] instanceof IFile)
                    return new Status(IStatus.OK, JEE_UI_Activator.getPluginId(), IStatus.OK, "", null);
                else
                    return new Status(IStatus.ERROR, JEE_UI_Activator.getPluginId(), IStatus.ERROR, "", null);
        	}
        });

        if (dialog.open() == Window.OK) {
            // The cast holds because the validator keeps OK disabled unless the first result is an
            // IFile.
            IFile file = (IFile)dialog.getFirstResult();
            file.getProjectRelativePath().toString();

            return file;
        }

        return null;
    }
}
