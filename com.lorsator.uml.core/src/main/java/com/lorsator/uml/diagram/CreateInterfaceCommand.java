/*
 * Creates a UML interface for a component-interface diagram node and names it through a
 * single-field dialog. isCompatible builds a fresh interface under the diagram's represented
 * package or component, makes it the command's element and opens the dialog in create mode; close
 * reopens the dialog in edit mode. On confirmation the name goes to both the edit model and the
 * context interface. When the diagram shows a model element, formatName looks for an existing
 * interface with the same name, and a match is used in place of the new one. Cancelling in create
 * mode destroys the context interface.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;

public class CreateInterfaceCommand extends UseCaseClassifierDelegate implements DelegatingModel
{
    /**
     * Holds the project model that formatName scans.
     */
    private IUMLModelManager modelManager;
    /**
     * Set by isCompatible; updateName later renames and marks this interface.
     */
    private Interface createdInterface;
    /**
     * Whether the containing diagram shows a model element, so that the interface lives in the
     * model.
     */
    private boolean elementPresent;
    /**
     * Whether the open dialog creates a new interface rather than editing the existing one.
     */
    private boolean creating;

    public CreateInterfaceCommand(ComponentInterfaceEditModel editModel, String subscriptionID, IProject project, IDomainFactory popHandle)
    {
        super(editModel, subscriptionID, project, popHandle);
        // Both constructors set the model manager that formatName searches.
        modelManager = UMLModelCore.getModelManager(getProject());
    }

    public CreateInterfaceCommand(ComponentInterfaceEditModel editModel, Classifier classifier, IProject project, IDomainFactory popHandle)
    {
        super(editModel, classifier, project, popHandle);
        modelManager = UMLModelCore.getModelManager(getProject());
    }

    @Override
    public boolean isCompatible(GraphicalEditModel editModel)
    {
        // Read before the dialog opens, because showDialog uses it to decide whether to search the
        // model for an interface with the same name.
        elementPresent = ((DiagramEditModel) editModel.getContainer()).getRepresentedElement() != null;

        org.eclipse.uml2.uml.Element fatherUmlElement = (org.eclipse.uml2.uml.Element) ((SchemaEditModel) editModel).getRepresentedElement();

        // With no represented element nothing is created here, and createdInterface keeps whatever
        // it held before.
        if (fatherUmlElement != null)
        {
            createdInterface = UMLFactory.eINSTANCE.createInterface();

            // Ownership comes from the packaged-elements list of either a package or a component.
            if (fatherUmlElement instanceof org.eclipse.uml2.uml.Package)
                ((org.eclipse.uml2.uml.Package) fatherUmlElement).getPackagedElements().add(createdInterface);
            else if (fatherUmlElement instanceof Component)
                ((Component) fatherUmlElement).getPackagedElements().add(createdInterface);

            // we associate the created node to the command
            setUmlElement(createdInterface);
        }

        // Opened in create mode, so a cancelled dialog destroys the context interface and the
        // command returns false.
        return showDialog(true, editModel);
    }

    public boolean showDialog(boolean creating, GraphicalEditModel editModel)
    {
        this.creating = creating;

        ComponentInterfaceEditModel comp = (ComponentInterfaceEditModel) getEditModel();

        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

        String title = null, message = null, help = null;

        // The two modes differ only in the title, message and help strings taken from the resource
        // table; the field label resource is the same in both.
        if (creating)
        {
            title = UMLResources.getString(793);
            message = UMLResources.getString(794);
            help = UMLResources.getString(889);
        }
        else
        {
            title = UMLResources.getString(809);
            message = UMLResources.getString(810);
            help = UMLResources.getString(885);
        }
        SinglePropertyDialog dialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, message, UMLResources.getString(811), !getEditModel().isVisible2());

        // Fill the dialog with the current name and models
        dialog.setFieldValue(comp.getInterfaceName());
        dialog.setEditModel(comp);
        dialog.setDiagram(editModel);

        // The changes below run only on OK; any other result from open is handled as a cancel.
        if (dialog.open() == Window.OK)
        {
            // Now we propagate the changes to the editPart model which reflexes the changes in GEF
            // and the UMLNames obtained from the dialog
            comp.setInterfaceName(dialog.getFieldValue());
            
            ((Interface)getContext()).setName(dialog.getFieldValue());
            ((Interface)getContext()).createEAnnotation("UML");

            getEditModel().clearCache();

            if (elementPresent)
            {
                Interface foundInterface = null;

                // The duplicate lookup runs only when the documentation is the empty string, and
                // it searches by the item name rather than by the dialog value.
                if (comp.getDocumentation().equals(""))
                    foundInterface = formatName(comp.getItemName());

                // normal situation
                if (foundInterface == null)
                {
                    updateName(dialog);
                }
                else
                {
                    // in this case we must destroy the created element since there is already an interface
                    // with the same name in the model
                    if (creating)
                        createdInterface.destroy();

                    setElement(foundInterface);
                    updateName(dialog);
                }
            }
            return true;
        }
        else
        {
            // In edit mode a cancel leaves the interface untouched.
            if (creating)
                ((Interface)getContext()).destroy();

            return false;
        }
    }

    @Override
    public void close()
    {
        // Closing reopens the dialog in edit mode against the parent.
        showDialog(false, getEditModel().getParent());
    }

    /**
     * Walks every element owned directly or transitively by the project model and returns the
     * first Interface, in iteration order, whose name equals the argument. For example, with two
     * interfaces named "Store" it returns whichever comes first; with no match it returns null.
     */
    public Interface formatName(String name)
    {
        for (Iterator it = modelManager.getProjectModel().allOwnedElements().iterator(); it.hasNext();)
        {
            Element elem = (Element) it.next();

            if (elem instanceof Interface)
                if (((Interface) elem).getName().equals(name))
                    return (Interface) elem;
        }
        return null;
    }

    /**
     * The dialog argument is not read: the name comes from the edit model, which showDialog has
     * already set from the dialog value, and the interface is then marked.
     */
    public void updateName(SinglePropertyDialog dialog)
    {
        ComponentInterfaceEditModel comp = (ComponentInterfaceEditModel) getEditModel();
        ((NamedElement) createdInterface).setName(comp.getInterfaceName());
        markElement(createdInterface);
    }
}
