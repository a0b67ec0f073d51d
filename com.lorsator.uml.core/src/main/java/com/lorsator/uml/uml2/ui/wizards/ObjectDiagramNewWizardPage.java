/*
 * Creates a new object diagram file in the folder chosen in the wizard. createNewFile makes sure
 * the name ends in .uod, sets up object-diagram options and an edit model through the factory from
 * getDomainFactory, and chooses the UML package that owns the diagram. It then lets the edit-model
 * factory write the diagram resource and returns the file. The owning package comes from the
 * selected or default package fragment, or falls back to the project's root package when there is
 * no fragment. The other overrides supply the extension, texts, image and factory that the base
 * page asks for.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.DiagramLinkedElement;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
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

public class ObjectDiagramNewWizardPage extends NewDiagramWizardPageFromFolder {

	public ObjectDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) { 
		super("UMLObjectDiagram", workbench, selection); 
	}
	
	@Override
	public IFile createNewFile() { 
        String nordFileName = getFileName();
        
        // A name typed as "objs" becomes "objs.uod"; a name already ending in ".uod" is used as it
        // is.
        if (!nordFileName.endsWith(this.getFileExtension())) {
        	nordFileName += this.getFileExtension();
		}

        IProject project = getProject();
		
		// Get the file.
		IFile file = getFileForName(nordFileName);

		// New object diagrams are flagged CREATED_SAVE and start with operations hidden.
		ObjectDiagramOptions options = OptionsFactoryUtil.createObjectDiagramOptions();
    	options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setShowOperations(false);

		// Both the edit-model factory and the linked element below use this one factory instance.
		IDomainFactory domainFactory = getDomainFactory();
		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();

    	ObjectDiagramEditModel editModel = editModelFactory.createObjectDiagramEditModel(project, options);

		// The normalized name is stored as a property key, with the extension as its value.
		editModel.putProperty(nordFileName, getFileExtension());
		
		// A selected package fragment takes the place of the project's default package
		// as the owner of the new diagram.

		IJavaElement javaElement = getJavaElement();
		
		// Looks up the project's package with the empty name; a selected fragment replaces it, and
		// a null result with no selection leads to the root-package branch.
		IPackageFragment fragment = UMLModelHelper.findPackage(getProject(), "");
		
		if (javaElement instanceof IPackageFragment) {
			fragment = (IPackageFragment)javaElement;
		}
		
		org.eclipse.uml2.uml.Package source  = null;
		// With no fragment, the root package of the project owns the diagram; otherwise a UML
		// package is created from the fragment, with the page description passed along.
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
		return UMLResources.getMessage(470);
	}				   
	
	@Override
	public String getFileExtension() {
		return ".uod";
	}
	
	@Override
	public ImageDescriptor getDiagramImageDescriptor() {
		return SystemResourcesManager.objectDiagramWizardImage;
	}
	
	@Override
	public IDomainFactory getDomainFactory() {
		// Every call looks up the register with the same pair of keys.
		return DomainFactoryRegister.get("uml2-1.0", "g");
	}
	
	@Override
	public String getPageTitle() {
		return UMLResources.getMessage(469);
	}
}
