/*
 * Builds a new activity diagram file from the wizard's inputs. createNewFile first completes the
 * file name and builds default options and an empty diagram edit model. It then adds one activity
 * node to the diagram, resolves a UML package, and puts a matching UML Activity into that package.
 * Finally it passes the edit model, a delegate over the package, the target file and the options
 * to the edit model factory. getFolderDiagramTypeName scans the project model so the new
 * activity's name continues the numbering of existing activities. The other overrides give the
 * base page its extension, texts, image and domain factory.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.ActivityElementEditModel;
import com.lorsator.uml.diagram.ActivityElementModel;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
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
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Represents the activity diagram wizard.
 */
public class ActivityDiagramNewWizardPage extends NewDiagramWizardPageFromFolder
{
    /** The name prefix */
    private String namePrefix = "Activity"; 
    
    public ActivityDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection)
    {
        super("UMLActivityDiagram", workbench, selection); //$NON-NLS-1$
    }
    
    @Override
    public IFile createNewFile()
    {
        IProject project = getProject();
        
        // Get the necessary file info
        String fileName = getFileName();
        // Adds the extension only when it is missing, so "flow" becomes "flow.uad" and "flow.uad"
        // stays as typed.
        if (!fileName.endsWith(getFileExtension()))
            fileName += getFileExtension();
        IFile file = getFileForName(fileName);
        
        // Get the default options
        IDomainFactory factory = getDomainFactory();
        IEditModelFactory editmodelFactory = factory.getEditModelFactory();
        ActivityDiagramOptions options = OptionsFactoryUtil.createActivityDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setShowOperations(false);
        
        // Create the edit model
        ActivityDiagramEditModel editModel = editmodelFactory.createActivityDiagramEditModel(getProject(), options);
        editModel.putProperty(fileName, getFileExtension());
        
        EditmodelFactory editmodelFctory = EditmodelFactory.INSTANCE;
        // Add an editmodel activity
        ActivityActivityEditModel activityEditModel = editmodelFctory.createActivityActivity();
        // The activity node sits at depth 1 under the diagram, holds one compartment child and is
        // placed at the origin; its name comes from the project scan in getFolderDiagramTypeName.
        activityEditModel.setDepth(1);
        activityEditModel.addChild(editmodelFctory.createCompartment());
        activityEditModel.setItemName(getFolderDiagramTypeName());
        activityEditModel.moveTo(0, 0);
        editModel.addChild(activityEditModel);
        
        // Get the parent package
        IJavaElement je = getJavaElement();
        // The package found for the empty name is the default parent, and a package fragment
        // selected in the workbench replaces it. With no parent the project's root UML package is
        // used; otherwise a UML package is created for the fragment, labelled with this page's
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
        
        Activity activity = UMLFactory.eINSTANCE.createActivity();
        // Title and UML name both come from the item name, so the diagram node and the model
        // element carry the same name.
        activityEditModel.setTitle(activityEditModel.getItemName());
        activity.setName(activityEditModel.getItemName());
        
        p.getPackagedElements().add( activity );
        
        // Create the model provider
        new ActivityElementEditModel( activityEditModel, activity, project, factory );
        p.getPackagedElements().add(activity);
        // The diagram-level delegate covers the whole package, not just the new activity.
        ActivityElementModel delegate = new ActivityElementModel(editModel, p, getProject(),factory );
        return editmodelFactory.createDiagramResource(editModel, delegate, file, options, null);
    }
    /**
     * Return the name of the activity based on the activities already
     * present in the model.
     * 
     * @return - The name of the activity
     */
    private String getFolderDiagramTypeName()
    {
        Object[] olist = UMLModelCore.getModelManager(getProject()).getProjectModel().allOwnedElements().toArray();
        // number stays -1 when no activity name starts with the prefix. A bare "Activity" counts
        // as 0, and a numeric suffix counts as its value. A suffix that fails to parse, such as
        // "ActivityX", is skipped by the empty catch.
        int number = -1;
        for (int i = 0; i < olist.length; i++ )
        {
            if (olist[i] instanceof Activity)
            {
                String name = ((Activity) olist[i]).getName();
                if (name != null && name.startsWith(namePrefix))
                {
                    String s = name.substring(namePrefix.length());
                    if (s.length() == 0)
                        number = Math.max(number, 0);
                    else
                        try
                        {
                            number = Math.max(number, Integer.parseInt(s));
                        } catch (Exception e)
                        {
                        }
                }
            }
        }
        // Example: with "Activity" and "Activity3" present, number ends at 3 and the result is
        // "Activity4". With only "Activity" present the result is "Activity1", and with no match
        // it is plain "Activity".
        return (number == -1) ? namePrefix : namePrefix + ++number;
    }

    @Override
    public String getDiagramDescription()
    {
        return UMLResources.getString(516);
    }

    @Override
    public String getFileExtension()
    {
        return ".uad"; //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getDiagramImageDescriptor()
    {
        return SystemResourcesManager.activityDiagramWizardImage;
    }

    @Override
    public IDomainFactory getDomainFactory()
    {
        // The registry lookup uses the "uml2-1.0" key plus a second key; createNewFile takes its
        // edit model factory from this result.
        return DomainFactoryRegister.get("uml2-1.0", "f"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getPageTitle()
    {
        return UMLResources.getString(760);
    }
}
