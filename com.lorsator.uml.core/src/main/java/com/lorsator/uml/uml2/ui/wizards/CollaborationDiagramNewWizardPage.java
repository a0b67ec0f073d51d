/*
 * Creates a new collaboration diagram file. createNewFile completes the file name and builds
 * default options and an empty diagram edit model. It resolves a UML package and creates in it a
 * new Collaboration that owns a new Interaction. A frame edit model titled with the interaction's
 * name is bound to the interaction through a delegate and added to the diagram. The file is then
 * created with a collaboration diagram delegate from the domain factory's delegate model factory.
 * The other overrides give the base page its extension, texts, image and domain factory.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.delegation.IDelegateSequenceItem;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.DiagramOpener;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Represents the collaboration diagram wizard.
 */
public class CollaborationDiagramNewWizardPage extends NewDiagramWizardPageFromFolder
{
    public CollaborationDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection)
    {
        super("UMLCollaborationDiagram", workbench, selection); //$NON-NLS-1$
    }
    
    @Override
    public IFile createNewFile()
    {
        // Get the necessary file info
        String fileName = getFileName();
        IProject project = getProject();
        // Adds the extension only when it is missing, so "talk" becomes "talk.uld" and an already
        // complete name is kept.
        if (!fileName.endsWith(getFileExtension()))
            fileName += getFileExtension();
        IFile file = getFileForName(fileName);
        
        // Get the default options
        IDomainFactory factory = getDomainFactory();
        IEditModelFactory editModelFactory = factory.getEditModelFactory();
        CollaborationDiagramOptions options = OptionsFactoryUtil.createCollaborationDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setShowOperations(false);
        
        // Create the edit model
        CollaborationDiagramEditModel editModel = editModelFactory.createCollaborationDiagramEditModel(getProject(), options);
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
        // The collaboration is named by getNextElementName from the base "collaboration" within
        // the package. The interaction is created as the collaboration's owned behavior, named
        // from the base "Interaction". Both casts hold because each element is created with the
        // same metaclass that is passed for its naming.
        Collaboration collaboration = (Collaboration) p.createPackagedElement( UMLModelHelper.getNextElementName( p, "collaboration", UMLPackage.eINSTANCE.getCollaboration() ), UMLPackage.eINSTANCE.getCollaboration() );  //$NON-NLS-1$
        Interaction interaction =  (Interaction) collaboration.createOwnedBehavior(UMLModelHelper.getNextElementName( collaboration, "Interaction", UMLPackage.eINSTANCE.getInteraction() ), UMLPackage.eINSTANCE.getInteraction());                    //$NON-NLS-1$

        // Add an editmodel frame
        FrameEditModel emFrame = EditmodelFactory.INSTANCE.createFrame();
        // The frame uses the plain FRAME type and takes the interaction's generated name as its
        // title.
        emFrame.setFrameType(FrameType.FRAME);
        
        emFrame.setTitle(interaction.getName());
        // The delegate ties the frame to the interaction, and setSchemaEditModel is then called with the
        // same frame given to the constructor.
        IDelegateSequenceItem delegate = new UML2DelegateFrame( emFrame,interaction, project,factory);
        delegate.setSchemaEditModel(emFrame);
        editModel.addChild(emFrame);

        // Create the resource
        return editModelFactory.createDiagramResource(editModel, (DiagramOpener)factory.getDelegateModelFactory().createCollaborationDiagramDelegate(editModel, null, getProject()), file, options, null);
    }

    @Override
    public String getDiagramDescription()
    {
        return UMLResources.getString(579);
    }

    @Override
    public String getFileExtension()
    {
        return ".uld"; //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getDiagramImageDescriptor()
    {
        return SystemResourcesManager.collaborationDiagramWizardImage;
    }

    @Override
    public IDomainFactory getDomainFactory()
    {
        // The domain factory comes from the registry under "uml2-1.0" with its own second key.
        // createNewFile uses both its edit model factory and its delegate model factory.
        return DomainFactoryRegister.get("uml2-1.0", "e"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getPageTitle()
    {
        return UMLResources.getString(580);
    }
}
