/*
 * Diagram wizard pages launched on a folder or file take their target container from the workbench
 * selection. The first selected element is used as is when it is a container, or replaced by its
 * parent when it is a file, with a Java element first replaced by its resource. The container's
 * name becomes the base name of the proposed file, followed by a type name from
 * getFolderDiagramTypeName and a free numeric suffix. When no container is found, an error is
 * shown at construction, and the base refreshContainer later cancels the wizard because
 * getContainerResource returns null. getJavaElement maps the container to a Java element, falling
 * back to the active editor's input and then to the first workspace project.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.ActivityDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.AllModelElementsDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.CollaborationDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ComponentDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.CompositeStructureDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.DeploymentDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ObjectDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.ProfileNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.SequenceDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.StateDiagramNewWizardPage;
import com.lorsator.uml.uml2.ui.wizards.UseCaseDiagramNewWizardPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * The new diagrams wizards launched on a folder or file selection.
 *
 */
public abstract class NewDiagramWizardPageFromFolder extends
		NewDiagramWizardPage {

	private IContainer container; // the container where the wizard is launched, or null

	public NewDiagramWizardPageFromFolder(String pageName,IWorkbench workbench, IStructuredSelection selection) {
		super(workbench,pageName, selection);
		
		// The container is assigned only after the base constructor has run, so anything that
		// constructor calls sees it as null.
		container = findContainer(selection);
		// A null container only triggers this error; the page is still built.
		if(container ==null) {									
			String title = UMLResources.getMessage(421);
			String message = UMLResources.getMessage(161);
			MessageDialog.openError(UMLPlugin.getShell(), title, message);
		}
	}

	public String getBaseName() {
		// "default" is the base name when no container was found.
		if (container == null)
			return "default";
		else {
			return container.getName();
		}
	}


	public IContainer findContainer(IStructuredSelection selection) {
		IContainer projectContainer = null;
		// Only the first selected element is examined. An empty or null selection, a Java element
		// without a resource, or any other kind of element yields null.
		if (selection != null && !selection.isEmpty()) {
			Object selectedElement = selection.getFirstElement();
			if (selectedElement instanceof IJavaElement)
				selectedElement = ((IJavaElement) selectedElement).getResource();

			if (selectedElement instanceof IContainer)
				projectContainer = (IContainer) selectedElement;

			else if (selectedElement instanceof IFile)
				projectContainer = ((IFile) selectedElement).getParent();
		}
		
		return projectContainer;
	}

	public IResource getContainerResource() {
		return container;
	}


	/**
	 * Finds a fresh name for the UML resource by appending a suffix to the
	 * base name and the diagram type. For instance, if existing files are
	 * named Model0_SequenceDiagram and Model0_SequenceDiagram_1, the next name will have the suffix _2.
	 */
	public String getDefaultFileName() {
		StringBuffer name = new StringBuffer();
		// For a sequence diagram page in folder "model" with modelSequenceDiagram.ext present,
		// findFreeFileIndex returns 1 and the result is modelSequenceDiagram_1.ext.
		String baseName = getBaseName() + getFolderDiagramTypeName();
		if (!baseName.equals("")) {
			name.append(baseName);
			int index = findFreeFileIndex();
			if (index != 0)
				name.append("_" + index);
		} else
			name.append("default diagram");
		name.append(getFileExtension());
		return name.toString();
	}

	public boolean validatePage() {
		// Adds no checks of its own; the result is that of the base validation.
		boolean valid = super.validatePage();
		if (!valid)
			return valid;
		return true;
	}

    private String getFolderDiagramTypeName() {
    	
    	// Has no entries for class or package pages, so those pages and any other unlisted page
    	// get "RobustnessDiagram" here.
    	if (this instanceof ProfileNewWizardPage)
			return "ProfileDiagram";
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
		
		return "RobustnessDiagram";
	}


    public IJavaElement getJavaElement() {
    	IJavaElement jelem= null;
    	IResource res= this.getContainerResource();
    	// Every resource is adaptable, so this branch runs whenever a container exists.
    	if (res instanceof IAdaptable) {
    		IAdaptable adaptable= (IAdaptable) res;		
    		jelem= adaptable.getAdapter(IJavaElement.class);
    		// When the container has no Java element, parents are walked until one adapts or the
    		// project is reached. If none adapts, JavaCore.create builds the element for that
    		// project.
    		if (jelem == null) {
    			IResource r= adaptable.getAdapter(IResource.class);
    			if (r != null && r.getType() != IResource.ROOT) {
    				while (jelem == null && r.getType() != IResource.PROJECT) {
    					r= r.getParent();
    					jelem= r.getAdapter(IJavaElement.class);
    				}
    				if (jelem == null) {
    					jelem= JavaCore.create(r);
    				}
    			}				
    		}
    	}
    	
    	// The next fallback is the Java input of the active editor, if any.
    	if (jelem == null) {
            jelem= EditorUtility.getActiveEditorJavaInput();
        }
    	
		if (jelem == null) {
			// Without a workspace root the wizard is cancelled and null returned. Otherwise the
			// first project is used, and null remains when the workspace has no projects.
			if (this.getWorkspaceRoot() == null) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources
						.getMessage(335), UMLResources.getMessage(334));
				getWizard().performCancel();
		    	return null;
			}
	        IProject[] projects = this.getWorkspaceRoot().getProjects();
	        if (projects.length > 0) 
	        	jelem = JavaCore.create(projects[0]);
		}
		
		
    	return jelem;
    }


}
