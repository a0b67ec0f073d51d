/*
 * Links a StartEditModel to a UML InitialNode. A new item gets a fresh node, which is named
 * through a dialog in isCompatible and then added to the parent's model element. An existing item
 * is renamed through the same dialog in close. loadModel binds the node from the context or looks
 * it up by name, and getUmlElement returns that saved node.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.UMLFactory;

public class StartItem extends ActivityFlowEditPart implements ItemPropertyMarker {
	
    private StartEditModel startModel;
    private IUMLModelManager modelManager;

    /**
     * Creates a detached InitialNode for an item that is not in the model yet. The node is named
     * and attached only once isCompatible is confirmed.
     */
    public StartItem(StartEditModel model, String name, 
            IProject project, IDomainFactory factory) {
        super(model, name, project, factory );
        startModel = model;
        IProject projectName = getProject(); 
        modelManager = UMLModelCore.getModelManager(projectName );
        savedElement = UMLFactory.eINSTANCE.createInitialNode();
    }
    
    /**
     * Wraps a node that is already in the model, so no new node is created here.
     */
    public StartItem(StartEditModel model, InitialNode node,
            IProject project, IDomainFactory factory) {
        super(model, node, project, factory );
        startModel = model;
    }
    
    @Override
    public boolean isCompatible(GraphicalEditModel parentEditModel) {
        String text = "";
        StateItemEditModel itemModel = getStateItemEditModel();       
        StartEditModel editModel = (StartEditModel) itemModel;   
        SinglePropertyDialog nameDialog = createNameDialog();
        nameDialog.setDiagram(parentEditModel);
        nameDialog.setEditModel(itemModel);
        getActivity(parentEditModel);    
        // The dialog blocks until it is closed. An outcome of 0 is treated as confirmation; any
        // other outcome leaves the model untouched and rejects the item.
        int outcome = nameDialog.open();
        if ( outcome == 0) {
            String name = nameDialog.getFieldValue();
            itemModel.setItemName(name);
            itemModel.clearCache();
            // The node is named before it is added to the parent's model element and registered as
            // this item's UML element.
            if ( savedElement != null ) {
                ((InitialNode)savedElement).setName(name);
                addNodeToContainer(getModelElement(parentEditModel));
                setUmlElement(savedElement);
            }
            return true;
        }
        return false;   
    }

    /**
     * Creates the dialog that lets the user enter the name
     * of the initial node.
     * 
     * @return SinglePropertyDialog The dialog for the user to input the name
     */
    private SinglePropertyDialog createNameDialog() {

        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

        String titlePHr = UMLResources.getString(705); 
        String descProp = UMLResources.getString(706); 
        String nameProp = UMLResources.getString(702);     

        StateItemEditModel itemModel = getStateItemEditModel();   
        // The name field can be edited only while the item is not locked.
        return new SinglePropertyDialog(workbench.getActiveWorkbenchWindow()
                .getShell(), titlePHr, descProp, nameProp,
                !(itemModel.isLocked()));
    }

    @Override
    public void close() {
        String text = "";
        StateItemEditModel itemModel = getStateItemEditModel();         
        SinglePropertyDialog nameDialog = createNameDialog();
        nameDialog.setFieldValue(itemModel.getItemName());
        nameDialog.setDiagram(itemModel.getContainer());
        nameDialog.setEditModel(itemModel);
        int outcome = nameDialog.open();
        if ( outcome == 0 ) { 
            String name = nameDialog.getFieldValue();
            String attName = name;
            // A blank or whitespace-only entry keeps the current name, so entering "  " for an
            // item named "Start" leaves it "Start". Other entries are used untrimmed.
            if ( !(nameDialog.getFieldValue().trim().equals("")) ) {
                attName = nameDialog.getFieldValue();
            } else  {
                attName = itemModel.getItemName();
            }
            if ( savedElement != null ) {            
                ((InitialNode)savedElement).setName(attName);
            }
            itemModel.setItemName(attName);
            // Only the first label is retitled, and only when it is a LabelObjectEditModel. A null
            // or empty label list is skipped.
            if ( itemModel.getLabels() != null ) {
                List labels = itemModel.getLabels();
                if ( labels.size() > 0 ) {
                    Object label = labels.get(0);
                    if (label instanceof LabelObjectEditModel) {
                        ((LabelObjectEditModel)label).setTitle(attName);
                    }
                }
            }            
            // The cache is cleared after all names are updated, so later reads see the new name.
            itemModel.clearCache();
        }            
    }
    

    /**
     * Obtain the UML initial node for this item
     * @return the UML InitialNode
     */
    public InitialNode getInitialNode() {
        return (InitialNode)savedElement;
    }
    
    @Override
    public void setSavedElement(Element newElement) {
        // Any element that is not an InitialNode fails here with a ClassCastException.
        savedElement = (InitialNode) newElement;
    }
    
    @Override
    public void flush() {
       if (element!=null) {
            element.destroy();
       }
    }
    
    @Override
    public void loadModel(IProgressMonitor monitor) {
        // A context object is used directly as the saved node. Otherwise the node is found by item
        // name inside the container's model element, and only this second branch also sets the UML
        // element.
        if (getContext()!=null) {
            setSavedElement((Element)getContext());
        } else {
            setSavedElement(findNode (
                    InitialNode.class,
                    startModel.getItemName(),
                    getModelElement(startModel.getContainer()))); 
            
            setUmlElement(savedElement);       
        }
    }

    @Override
    public Element getUmlElement() {
        return getInitialNode();
    } 
}
