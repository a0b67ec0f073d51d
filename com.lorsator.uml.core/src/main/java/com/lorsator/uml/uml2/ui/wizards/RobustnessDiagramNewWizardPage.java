/*
 * Creates a new robustness diagram file (.urd) in the chosen folder. createNewFile makes sure the
 * name carries the extension and builds options and an edit model through the factory from
 * getDomainFactory. It takes a robustness delegate from the same factory's delegate-model factory
 * and passes it to createDiagramResource, which returns the new file. No owning UML package is
 * chosen here; the delegate receives null in that position.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class RobustnessDiagramNewWizardPage extends NewDiagramWizardPageFromFolder {

	public RobustnessDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) { 
		super("UMLRobustnessDiagram", workbench, selection); 
	}
	
	@Override
	public IFile createNewFile() { 
        String nordFileName = getFileName();
        
        // "flow" becomes "flow.urd", while "flow.urd" is left unchanged.
        if (!nordFileName.endsWith(getFileExtension())) {
        	nordFileName += getFileExtension();
		}
		
        IProject project = getProject();
		
		// Get the file.
		IFile file = getFileForName(nordFileName);
		
		// New robustness diagrams start with CREATED_SAVE and with operations hidden.
		RobustnessDiagramOptions options = OptionsFactoryUtil.createRobustnessDiagramOptions();
    	options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setShowOperations(false);
		
		// The edit-model factory and the delegate-model factory below both come from this one
		// domain factory.
		IDomainFactory domainFactory = getDomainFactory();
		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();

		RobustnessDiagramEditModel editModel = editModelFactory.createRobustnessDiagramEditModel(project, options);
		
		// Records the normalized name as a property key, with the extension as its value.
		editModel.putProperty(nordFileName, getFileExtension());
		
		return editModelFactory.createDiagramResource(editModel, domainFactory.getDelegateModelFactory().createRobustnessDiagramDelegate(editModel, null, project),
				file, options, null);
	}
	
	@Override
	public String getDiagramDescription() {
		return UMLResources.getMessage(1104);
	}				   
	
	
	@Override
	public String getFileExtension() {
		return ".urd";
	}
	
	@Override
	public ImageDescriptor getDiagramImageDescriptor() {
		return SystemResourcesManager.robustnessDiagramWizardImage;
	}
	
	@Override
	public IDomainFactory getDomainFactory() {
		// Each call looks up the register with the same two keys.
		return DomainFactoryRegister.get("uml2-1.0", "k");
	}
	
	@Override
	public String getPageTitle() {
		return UMLResources.getMessage(1105);
	}
}
