package com.lorsator.uml.docgen2;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * Wizard page for choosing the directory the documentation is written to.
 */
public class OutputLocationPage extends WizardPage implements Listener {
	
	// widgets
	private ContainerNameGroup fileGroup;

	// initial value stores
	private IProject project;
	private IFile file;
	private IPath path;
	private String initialPath;

//	the current resource selection
	private IStructuredSelection selection;
	private static final int FIELD_WIDTH = 250;

	/**
	 * Creates a new file creation wizard page.
	 * 
	 * @param pageId
	 *                   the page's ID
	 * @param selection
	 *                   the current resource selection
	 */
	public OutputLocationPage(String pageId, IStructuredSelection selection) {
		super(pageId);
		// The page stays incomplete until a ContainerNameGroup event reaches handleEvent.
		// createControl validates the page but does not set completion.
		setPageComplete(false);
		this.selection = selection;
	}

	/**
	 * Joins the project location with the container path minus its first segment, the project
	 * name. For example, project p located at /ws/p and container /p/doc give /ws/p/doc. The
	 * project set by initializeSelection is used; without one, the container's first segment names it.
	 */
	public IPath getDirectoryLocation() {
		IPath fullPath = fileGroup.getFullPath();
		IProject target = project != null ? project : ResourcesPlugin
				.getWorkspace().getRoot().getProject(fullPath.segment(0));
		return target.getLocation().append(
				fullPath.removeFirstSegments(1));
	}

	public void setPath(IPath path) {
		// Before createControl the path is kept and applied by initializeSelection; afterwards it
		// goes straight to the group.
		if (fileGroup == null) {
			this.path = path;
		} else {
			fileGroup.setContainerPath(path);
		}
	}

	public IPath getRelativePath() {
		return fileGroup.getFullPath().removeFirstSegments(1);
	}

	public IProject getProject() {
		return project;
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Requires createControl to have run, since fileGroup is created there.
			fileGroup.selectAndFocus();
		}
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		// create the top level composite for the page
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));
		composite.setFont(parent.getFont());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"org.eclipse.ui.ide.new_file_wizard_page_context");

		fileGroup = new ContainerNameGroup(
				composite, this, getPathLabel(),
				IDEWorkbenchMessages.WizardNewFileCreationPage_file, false, FIELD_WIDTH);
		fileGroup.setEnabled(true);

		// The initial path must be in place before validatePage so the check sees it. The messages
		// are then cleared so the page does not open showing an error.
		initializeSelection();
		if (initialPath != null){
			fileGroup.setName(initialPath);
		}
		validatePage();
		setErrorMessage(null);
		setMessage(null);

		setDescription(DocGenResources.getString(90));
		setTitle(DocGenResources.getString(91));
		setControl(composite);
	}

	/**
	 * Notification that it is time to validate the page.
	 * 
	 * @param event
	 */
	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}

	public String getPathLabel() {
		return "Documentation directory :";
	}

	/**
	 * Initializes the selection by the selection passed to the wizard.
	 */
	public void initializeSelection() {
		if (path != null) {
			fileGroup.setContainerPath(path);
		} else {
			// Only the first selected element is used, because the loop returns after it. An empty
			// selection leaves both the path and project unset.
			for (Iterator it = selection.iterator(); it.hasNext();) {
				Object element = it.next();
				IResource selectedResource = null;
				if (element instanceof IResource)
					selectedResource = (IResource) element;
				else if (element instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable) element;
					selectedResource = adaptable
							.getAdapter(IResource.class);
				}
				if (selectedResource != null) {
					// A selected file stands for its parent folder.
					if (selectedResource.getType() == IResource.FILE)
						selectedResource = selectedResource.getParent();
					// An inaccessible resource still sets project but leaves the path unchanged.
					if (selectedResource.isAccessible())
						fileGroup.setContainerPath(selectedResource
								.getFullPath());
					project = selectedResource.getProject();
				}
				return;
			}
		}
	}
	
	 public boolean validatePage() {
		 boolean valid = true;
	    if (!fileGroup.isValid()) {         
	    	// Statuses 1 and 5 are shown as a plain message rather than an error. Every invalid
	    	// status still returns false.
	    	if (fileGroup.getStatus() == 1 || fileGroup.getStatus() == 5){
	        // Set an information message and allow the page to finish
	        setMessage(fileGroup.getErrorMessage());
	        setErrorMessage(null);
	    	}else{
	        setErrorMessage(fileGroup.getErrorMessage());
	    	}
	    	valid = false;
	    }
	    if (valid){
	        setMessage(null);
	        setErrorMessage(null);
	    }
	    return valid;
	  }
}
