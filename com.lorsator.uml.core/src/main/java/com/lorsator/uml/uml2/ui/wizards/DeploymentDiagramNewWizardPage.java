/*
 * Creates a new deployment diagram file in the folder chosen in the wizard. createNewFile makes
 * sure the name ends in .udd, builds deployment options and an edit model through the factory from
 * getDomainFactory, and picks an owning UML package. It then asks the edit-model factory to create
 * the diagram resource and returns the resulting file. The owner is a package created for the
 * selected or default package fragment, or the project's root package when no fragment is found.
 * The remaining overrides give the base page its extension, title, description, image and domain
 * factory.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.DiagramLinkedElement;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DeploymentDiagramNewWizardPage extends NewDiagramWizardPageFromFolder {

	public DeploymentDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) { 
		super("UMLDeploymentDiagram", workbench, selection);
	}
	
	@Override
	public IFile createNewFile() { 
        String nordFileName = getFileName();
        
        // The extension is appended only when it is missing, so "net" becomes "net.udd" and
        // "net.udd" stays as it is; the file, the edit-model property and the resource all use
        // this normalized name.
        if (!nordFileName.endsWith(getFileExtension())) {
        	nordFileName += getFileExtension();
		}
        
        IProject project = getProject();
		
		// Get the file.
		IFile file = getFileForName(nordFileName);
		
		// Every deployment diagram made here starts with the CREATED_SAVE option and with
		// operations hidden.
		DeploymentDiagramOptions options = OptionsFactoryUtil.createDeploymentDiagramOptions();
    	options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setShowOperations(false);
		
		// getDomainFactory is called only once, so the edit model and the linked element below
		// come from the same factory instance.
		IDomainFactory domainFactory = getDomainFactory();
		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();

		DeploymentDiagramEditModel editModel = editModelFactory.createDeploymentDiagramEditModel(getProject(), options);
		
		// The normalized file name is the property key and the extension is its value.
		editModel.putProperty(nordFileName, getFileExtension());
				
		// A selected package fragment takes the place of the project's default package
		// as the owner of the new diagram.

		IJavaElement javaElement = getJavaElement();

		
		// The default package is looked up with an empty name; if the lookup gives null and no
		// fragment is selected, the null branch below is used.
		IPackageFragment fragment = UMLModelHelper.findPackage(getProject(), "");
		
		if (javaElement instanceof IPackageFragment) {
			fragment = (IPackageFragment)javaElement;
		}
		
		org.eclipse.uml2.uml.Package source  = null;
		// With no fragment at all, the diagram hangs off the project's root UML package; otherwise
		// a package is created for the fragment, with the page description passed along.
		if (fragment == null) {
		  source  = UMLModelCore.getRootPackage(project);
		} else {
		  source = UMLModelCore.createPackage(project, getDescription(), fragment);
		}
		
		// The diagram resource is built over a DiagramLinkedElement that wraps the chosen owner
		// package.
		return editModelFactory.createDiagramResource(editModel, new DiagramLinkedElement(editModel, source, project, domainFactory), file, options, null); 
	}
	
	@Override
	public String getDiagramDescription() {
		return UMLResources.getMessage(842);
	}				   
	
	@Override
	public String getFileExtension() {
		// createNewFile uses this both to test for the suffix and to append it.
		return ".udd";
	}
	
	@Override
	public ImageDescriptor getDiagramImageDescriptor() {
		return SystemResourcesManager.deploymentDiagramWizardImage;
	}
	
	@Override
	public IDomainFactory getDomainFactory() {
		// The same two register keys are used on every call, so each call hands back the factory
		// registered under them.
		return DomainFactoryRegister.get("uml2-1.0", "i");
	}
	
	@Override
	public String getPageTitle() {
		return UMLResources.getMessage(843);
	}
}
