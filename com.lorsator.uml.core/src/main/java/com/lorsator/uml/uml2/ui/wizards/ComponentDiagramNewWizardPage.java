/*
 * Creates a new component diagram file. createNewFile completes the file name and builds default
 * options and an empty diagram edit model through the domain factory. It then resolves the UML
 * package the diagram is based on and wraps it in a ComponentDiagramDelegate. The edit model
 * factory stores that delegate with the file. The other overrides give the base page its
 * extension, texts, image and domain factory.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.ComponentDiagramDelegate;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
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

/**
 * Represents the component diagram wizard.
 */
public class ComponentDiagramNewWizardPage extends NewDiagramWizardPageFromFolder
{
    public ComponentDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection)
    {
        super("UMLComponentDiagram", workbench, selection); //$NON-NLS-1$
    }
    
    @Override
    public IFile createNewFile()
    {
        // Get the necessary file info
        String fileName = getFileName();
        // Adds the extension only when it is missing, so "parts" becomes "parts.upd" and
        // "parts.upd" is left as typed.
        if (!fileName.endsWith(getFileExtension()))
            fileName += getFileExtension();
        IProject project = getProject();
        IFile file = getFileForName(fileName);
        
        // Get the default options
        IDomainFactory factory = getDomainFactory();
        IEditModelFactory editModelFactory = factory.getEditModelFactory();
        ComponentDiagramOptions options = OptionsFactoryUtil.createComponentDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setShowOperations(false);
        
        // Create the edit model
        ComponentDiagramEditModel editModel = editModelFactory.createComponentDiagramEditModel(project, options);
        editModel.putProperty(fileName, getFileExtension());
        
        // Get the parent package
        IJavaElement je = getJavaElement();
        // The package found for the empty name is the default parent, and a selected package
        // fragment replaces it. A null parent falls back to the project's root UML package;
        // otherwise a UML package is created for the fragment, labelled with this page's
        // description.
        IPackageFragment parent = UMLModelHelper.findPackage(getProject(), ""); //$NON-NLS-1$
        if (je instanceof IPackageFragment) {
            parent = (IPackageFragment)je;
        }
        org.eclipse.uml2.uml.Package p = null;
        // Get the model elements
        if( parent == null ) {
            p = UMLModelCore.getRootPackage( project );
        } else {
            p = UMLModelCore.createPackage( project, this.getDescription(), parent );
        }
        
        // Create the model provider
        ComponentDiagramDelegate delegate = new ComponentDiagramDelegate(editModel, p, project, factory);
        
        // Create the resource
        return editModelFactory.createDiagramResource(editModel, delegate, file, options, null);
    }

    @Override
    public String getDiagramDescription()
    {
        return UMLResources.getString(787);
    }

    @Override
    public String getFileExtension()
    {
        return ".upd"; //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getDiagramImageDescriptor()
    {
        return SystemResourcesManager.componentDiagramWizardImage;
    }

    @Override
    public IDomainFactory getDomainFactory()
    {
        // The domain factory comes from the registry under "uml2-1.0" with its own second key, and
        // createNewFile draws its edit model factory from it.
        return DomainFactoryRegister.get("uml2-1.0", "h"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getPageTitle()
    {
        return UMLResources.getString(788);
    }
}
