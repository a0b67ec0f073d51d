/*
 * Edit model for a structured activity node. The first constructor starts a new node by keeping
 * the parent in stateModel and creating a fresh UML StructuredActivityNode. isCompatible opens a
 * single-property dialog; on OK it copies the entered name and selection into the state item and,
 * when a UML element exists, names and registers that element under the parent element. close
 * clears the new flag and reruns the dialog against the state item's parent. loadModel adopts an
 * existing element or creates and registers one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.UMLFactory;

public class StructuredActivityNodeEditModel extends MergeNodeBase implements EditModelBase {

    /**
     * Constructor for use when creating a new item.
     */
    public StructuredActivityNodeEditModel(StructuredActivityEditModel parent, String name, IProject project,
            IDomainFactory factory) {
        super(parent, name, project, factory);
        stateModel = parent;
        umlElement = UMLFactory.eINSTANCE.createStructuredActivityNode();
        isNew = true;

    }

    /**
     * Constructor for use with an existing node.
     */
    public StructuredActivityNodeEditModel(StructuredActivityEditModel parent, StructuredActivityNode node,
            IProject project, IDomainFactory factory) {
        // This path leaves stateModel null, yet loadModel's create branch reads it, so an existing
        // node is expected to be loaded through getExistingElement.
        super(parent, node, project, factory);
    }

    private StateEditModel stateModel;

    /**
     * Returns true only when the dialog closes with OK, and false otherwise, with nothing changed.
     * The field is editable only while the state item is unlocked.
     */
    @Override
    public boolean isCompatible(GraphicalEditModel alignTo) {

        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        // getStateModel reads the inherited editModel, not the stateModel field set by the first
        // constructor.
        StateItemEditModel state = (StateItemEditModel) getStateModel();
        final String title = UMLResources.getString("ActivityDiagram.toolbar.STATEButton.label");
        final String description = UMLResources.getString("ActivityDiagram.toolbar.stateButton.tooltip");
        final String propertyName = UMLResources.getMessage(702);
        final Element parentElement = getElementFor(alignTo);
        SinglePropertyDialog dlg = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, propertyName, !state.isLocked(), parentElement);
        dlg.setFieldValue(state.getItemName());

        dlg.setDiagram(alignTo);
        dlg.setEditModel(state);
        dlg.setNewElement(true);

        if (dlg.open() == Window.OK) {
            state.setItemName(dlg.getFieldValue());
            state.clearCache();
            state.setComment(dlg.getSelection());
            // With no UML element, only the state item is updated.
            if (umlElement != null) {
                StructuredActivityNode state2 = (StructuredActivityNode) umlElement;
                state2.setName(state.getItemName());
                setOwnerElement(parentElement);
                registerElement(umlElement);

                // remove the current keyword
                if(!umlElement.getKeywords().isEmpty())
                    umlElement.removeKeyword(umlElement.getKeywords().get(0));
                
                // set the keyword to the guid
                umlElement.addKeyword(state.getComment());
            }
            return true;
        }
        return false;
    }

    @Override
    public void close() {
        isNew = false;
        // Reruns the dialog against the state item's parent, so closing can rename the node again.
        isCompatible(((StateItemEditModel) getStateModel()).getParent());
    }

    private StateEditModel getStateModel() {
        return (StateEditModel) editModel;
    }

    @Override
    public void loadModel(IProgressMonitor monitor) 
    {
        // assign to the existing element
        if (getExistingElement() != null) {
            setUmlElement((org.eclipse.uml2.uml.Element) getExistingElement());
        }
        // otherwise create a new element
        else {
            // The new element is named after the state item and placed under the element resolved
            // from its parent, then registered.
            setUmlElement(createElement(StructuredActivityNode.class, stateModel.getItemName(), getElementFor(stateModel.getParent())));
            
            registerElement(umlElement);
        }
    }
}
