/*
 * Creates a new composite structure diagram file that starts with one class. createNewFile
 * completes the file name and builds default options and an empty diagram edit model. It resolves
 * a UML package, creates a new non-abstract class in it and adds that class's graphical edit model
 * to the diagram. A CompositeStructureElement over the package is set as the edit model's delegate
 * and passed again to createDiagramResource with the file and options. Description and title come
 * from named resource keys.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.CompositeStructureElement;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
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
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * New Wizard Page operation for the Composite Structure Diagram wizard.
 */
public class CompositeStructureDiagramNewWizardPage extends NewDiagramWizardPageFromFolder
{
    public CompositeStructureDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection)
    {
        super("UMLCompositeStructureDiagram", workbench, selection); //$NON-NLS-1$
    }
    
    @Override
    public IFile createNewFile()
    {
        // Get the necessary file info
        String fileName = getFileName();
        // Adds the extension only when it is missing, so "system" becomes "system.cop" and
        // "system.cop" is left unchanged.
        if (!fileName.endsWith(getFileExtension()))
            fileName += getFileExtension();
        IProject project = getProject();
        IFile file = getFileForName(fileName);
        
        // Get the default options
        IDomainFactory factory = getDomainFactory();
        IEditModelFactory editModelFactory = factory.getEditModelFactory();
        CompositeStructureDiagramOptions options = OptionsFactoryUtil.createCompositeStructureDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setShowOperations(false);
        
        // Create the edit model
        CompositeStructureDiagramEditModel editModel = editModelFactory.createCompositeStructureDiagramEditModel(project, options);
        
        // Get the parent package
        IJavaElement je = getJavaElement();
        // The package found for the empty name is the default parent, and a selected package
        // fragment replaces it. A null parent falls back to the project's root UML package;
        // otherwise a UML package is created for the fragment, labelled with this page's
        // description.
        IPackageFragment parent = UMLModelHelper.findPackage(getProject(), ""); //$NON-NLS-1$
        if (je instanceof IPackageFragment) parent = (IPackageFragment)je;
        
        // Get the model elements
        org.eclipse.uml2.uml.Package p = null;
        if( parent == null ) {
        	p = UMLModelCore.getRootPackage( project );
        } else {
        	p = UMLModelCore.createPackage( project, this.getDescription(), parent );
            }
        
        // The diagram's note carries the resolved package's name.
        editModel.setNote(p.getName());
        
		IModelViewFactory modelViewFactory = factory.getModelViewFactory();
		// The class is named by getNextElementName from the base "Class" within the package, and
		// the false argument creates it as non-abstract.
		Classifier class_ = p.createOwnedClass( UMLModelHelper.getNextElementName( p,
                                                                                            "Class", 
                                                                                            UMLPackage.eINSTANCE.getClass_() ),
                                                                false );
		// The class gets an EMF annotation whose source is "UML" before its edit model is built.
		class_.createEAnnotation("UML");
		// The model view factory builds the class's graphical edit model within this diagram. Its
		// children are cleared so the class enters the diagram with no child figures.
		GraphicalEditModel classEditModel = modelViewFactory.createEditModel( getProject(), class_, editModel );
		classEditModel.getChildren().clear();
		editModel.addChild( classEditModel );
		
		// The same element object is both the edit model's delegate and the delegate stored with
		// the file, so both refer to one instance.
		CompositeStructureElement csElement = new CompositeStructureElement (editModel,p,project,factory);
		editModel.setDelegate(csElement);
        return editModelFactory.createDiagramResource(editModel, csElement, file, options, null);
    }

    @Override
    public String getDiagramDescription()
    {
        return UMLResources.getString("UMLCompositeStructureDiagramNewWizardPage.description"); //$NON-NLS-1$
    }

    @Override
    public String getFileExtension()
    {
        return ".cop"; //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getDiagramImageDescriptor()
    {
        return SystemResourcesManager.componentDiagramWizardImage;
    }

    @Override
    public IDomainFactory getDomainFactory()
    {
        // The domain factory comes from the registry under "uml2-1.0" with its own second key.
        // createNewFile uses both its edit model factory and its model view factory.
        return DomainFactoryRegister.get("uml2-1.0", "m"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getPageTitle()
    {
        return UMLResources.getString("UMLCompositeStructureDiagramNewWizardPage.title"); //$NON-NLS-1$
    }
}
