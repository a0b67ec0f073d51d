/*
 * Provides the shared behaviour of the new-diagram wizard pages on top of the workbench's new-file
 * creation page. Subclasses supply the extension, base name, container resource, title,
 * description, image and domain factory. This class turns them into a proposed file name made of
 * base name, diagram type name and an optional _n suffix that avoids existing files. createControl
 * builds the standard controls, lets subclasses add theirs, then calls refreshContainer, which
 * points the page at the container's location or cancels the wizard when there is none.
 * validatePage adds license, JDT and file-name checks to the superclass checks, and
 * openNewFileInEditor creates the file and opens it.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.WorkbenchHelper;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.dialogs.LoadDiagramsDialog;
import com.lorsator.uml.uml2.ui.wizards.ActivityDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.AllModelElementsDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ClassDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.CollaborationDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ComponentDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.CompositeStructureDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.DeploymentDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ObjectDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.PackageDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ProfileNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.SequenceDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.StateDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.UseCaseDiagramNewWizardPage;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.pelteno.license.LicenseManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public abstract class NewDiagramWizardPage extends WizardNewFileCreationPage {

	public IWorkbench workbench;
	
	public NewDiagramWizardPage(IWorkbench workbench, String name,
			IStructuredSelection selection) {
		super(name, selection);
		this.workbench = workbench;
		
		// These abstract getters run inside this constructor, before any subclass constructor
		// body, so they must not depend on fields a subclass sets after calling super.
		setTitle(getPageTitle());
		setDescription(getDiagramDescription());
		setImageDescriptor(getDiagramImageDescriptor());
		
		// Resets the plugin's new-instance flag and the load dialog's cancel flag each time a page
		// is built.
		UMLPlugin.getDefault().setNewInstance(false);
		LoadDiagramsDialog.setCancelClicked(false);
	}


	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Recomputes the container path and default name each time the page is shown, so files
		// created since the last showing are counted when the free suffix is picked.
		if(visible) {
			refreshContainer();
		}
	}	
	
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		
		// Extra controls are added to the composite built by super.createControl, after the
		// standard container and file-name controls.
		createExtraControls((Composite)getControl());
		
		// The default name is set and validated before refreshContainer, which may show an error
		// and cancel the wizard when no container location exists.
		setFileName(getDefaultFileName());
		setPageComplete(validatePage());
		
		refreshContainer();
	}
	
	/**
	 * Creates the new file and opens it in an editor.
	 */
	public boolean openNewFileInEditor() {
		IFile file = createNewFile();
		// createNewFile returns null when the file could not be created; then no editor is opened
		// and false is returned.
		if (file == null)
			return false;
		EditorUtil.openEditor(file);
		return true;
	}
	
	
	abstract public String getDiagramDescription();
	
	abstract public String getFileExtension();
	
	abstract public ImageDescriptor getDiagramImageDescriptor();
	
	abstract public IDomainFactory getDomainFactory();
	
	abstract public String getBaseName();
	
	public IProject getProject() {
		// Without a container resource there is no project, and callers such as validatePage skip
		// project checks.
		if (getContainerResource() == null)
			return null;
		return getContainerResource().getProject();
	}

	abstract public IResource getContainerResource();
	
	/**
	 * Returns the file with the given name in the selected container, using
	 * the page's file extension. There is no check on the existence.
	 * 
	 * @param name
	 * @return IFile
	 */
	public IFile getFileForName(String name) {
		// Expects getFileExtension to start with a dot, so ".ext" gives "ext". For the name
		// "ModelClassDiagram.ext", lastIndexOf finds "ext" and the substring ends one character
		// earlier, dropping the dot, so the result is container/ModelClassDiagram.ext. A name
		// without the extension is used whole before ".ext" is added, and a null name uses the
		// base name.
		String fileExtension = getFileExtension().substring(1);
		String pathName = null;
		IPath fullPath = getContainerFullPath();
		if (name == null)
			pathName = getBaseName();
		else {
			int index = name.lastIndexOf(fileExtension);
			if (index != -1)
				pathName = name.substring(0, index - 1);
			else
				pathName = name;
		}
		
		// Without a container path no file can be named, so callers get null.
		if (fullPath == null)
			return null;
		IPath path = null;
		if (pathName != "" && pathName != null)
			path = fullPath.append(pathName);
		else
			path = fullPath.append("unknown");
		
		return FileUtil.getFile(path.addFileExtension(fileExtension)
				.toString());
	}

	/**
	 * Probes the unsuffixed name, then _1, _2 and so on, and returns the first index whose file
	 * does not exist, with 0 meaning the unsuffixed name is free. With base "Model" on a class
	 * page and ModelClassDiagram.ext and ModelClassDiagram_1.ext present, it returns 2. The loop
	 * also stops, at the current index, when getFileForName returns null.
	 */
	public int findFreeFileIndex() {
		int index = 0;
		IFile file = getFileForName(getBaseName() + getDiagramTypeName()
				+ getFileExtension());
		while (file != null && file.exists()) {
			index++;
			file = getFileForName(getBaseName() + getDiagramTypeName() + "_"
					+ index + getFileExtension());
		}
		return index;
	}
	
	abstract public String getPageTitle();

	public IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Finds a fresh name for the UML resource by appending a suffix to the
	 * base name and the diagram type. For example, if existing 'Robustness diagram' files are
	 * named Model0_RobustnessDiagram and Model0_RobustnessDiagram_1, the next name will have the suffix _2.
	 */
	public String getDefaultFileName() {
		StringBuffer name = new StringBuffer();
		String baseName = getBaseName() + getDiagramTypeName();
		if (!baseName.equals("")) {
			name.append(baseName);
			int index = findFreeFileIndex();
			// Index 0 leaves the name unsuffixed, e.g. "ModelClassDiagram.ext", while index 2
			// yields "ModelClassDiagram_2.ext".
			if (index != 0)
				name.append("_" + index);
		}
		name.append(getFileExtension());
		return name.toString();
	}

	public void createExtraControls(Composite composite) {
	} 

	public void refreshContainer() {
		
		// A missing container, or one whose getLocation is null, cannot hold the new file, so the
		// error is shown and the whole wizard is cancelled.
		if (getContainerResource() == null || getContainerResource().getLocation() == null) {
			MessageDialog.openError(UMLPlugin.getShell(),UMLResources.getMessage(335),UMLResources.getMessage(336));
			getWizard().performCancel();
			return;
		} else {
			setContainerFullPath(getContainerResource().getLocation());
			// The default name depends on which files exist in the container, so it is recomputed
			// after the path is set.
			setFileName(getDefaultFileName());
		}
	}
	
	
	/**
	 * Checks run in this order and stop at the first failure: license for the project, JDT access
	 * for class diagram pages, superclass checks, then the file-name rules. Being inside the
	 * output location only sets a warning and still returns true.
	 */
	public boolean validatePage() {
		IProject project = getProject();

		if (project != null) {
			// Skipped when no project is known, so a page without a container passes the license
			// check.
			if (!LicenseManager.canCreateDiagram(KernelBridge.instance, project)) {
				return false;
			}
		}

		if (this instanceof ClassDiagramNewWizardPage) {
			try {
				IJavaProject javaProject = JavaCore.create(getProject());
				// Any exception from creating the Java project or reading its output location
				// marks it unusable for class diagrams.
				javaProject.getOutputLocation(); // fails when JDT cannot handle the project
			} catch (Exception e) {
				setErrorMessage(UMLResources.getMessage(973));
				return false;
			}
		}

		boolean valid = super.validatePage();
		if (!valid)
			return valid;

		String fileName = getFileName();
		// Names starting with a dot and names containing a space are rejected with separate
		// messages.
		if (fileName.startsWith(".")) {
			setErrorMessage(UMLResources.getMessage(932));
			return false;
		}
		
		if (fileName.contains(" ")) {
			setErrorMessage(UMLResources.getString("DiagramNewWizardPage.error.InvalidTypeName"));
			return false;
		}
		
		IPath path = getContainerFullPath();
		if (path == null) // no container selected
			return false;

		if (WorkbenchHelper.isWithinOutputLocation(getProject(), path))
			setMessage(UMLResources.getMessage(574), WizardPage.WARNING);
		
		return true;
	}
	
	// diagram type part of the default file name
	private String getDiagramTypeName() {

		// The order of the instanceof tests decides the name when a page is an instance of more
		// than one listed type. Unlisted pages fall back to "RobustnessDiagram", so the result is
		// never empty.
		if(this instanceof ProfileNewWizardPage)
			return "ProfileDiagram";
		else if (this instanceof ClassDiagramNewWizardPage)
			return "ClassDiagram";
		else if (this instanceof SequenceDiagramNewWizardPage)
			return "SequenceDiagram";
		else if (this instanceof StateDiagramNewWizardPage)
			return "StateDiagram";
		else if (this instanceof UseCaseDiagramNewWizardPage)
			return "UseCaseDiagram";
		else if (this instanceof AllModelElementsDiagramNewWizardPage)
			return "AllModelElementsDiagram";
		else if (this instanceof CollaborationDiagramNewWizardPage)
			return "CommunicationDiagram";
		
		else if (this instanceof ActivityDiagramNewWizardPage)
			return "ActivityDiagarm";
		
		else if (this instanceof ObjectDiagramNewWizardPage)
			return "ObjectDiagram";
		
		else if (this instanceof ComponentDiagramNewWizardPage)
			return "ComponentDiagram";
		
		else if (this instanceof DeploymentDiagramNewWizardPage)
			return "DeploymentDiagram";
		
		else if (this instanceof CompositeStructureDiagramNewWizardPage)
			return "CompositeStructureDiagram";
		
		else if (this instanceof PackageDiagramNewWizardPage)
			return "PackageDiagram";
		
		return "RobustnessDiagram";
	}	
	
	
	
}
