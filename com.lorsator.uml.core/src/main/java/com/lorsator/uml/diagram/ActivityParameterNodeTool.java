/*
 * Drives the palette tool for an activity parameter node. It asks the user for a name in a
 * single-property dialog, then names and registers a UML ActivityParameterNode. It can later load
 * that node back or let the user rename it. isCompatible names and registers the element only when
 * the dialog is confirmed. close reopens the dialog on an existing item, copies the new name onto
 * the titles of its parameter wires' label targets, and builds a wire when the item has no labels
 * at all.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ActivityParameterWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Create tool to drop activity parameter diagram controllers
 */
public class ActivityParameterNodeTool extends MergeNodeBase implements TransitionDelegateModel
{
    /**
     * The edit model passed to either constructor; close and loadModel read its labels, item name
     * and owner diagram. In isCompatible a parameter of the same name hides it, so there editModel
     * means the diagram argument.
     */
    private ActivityParameterEditModel editModel;
    
    /**
     * Creates a drag tool
     * @param model edit model
     * @param modelType model type
     * @param project project 
     */
    public ActivityParameterNodeTool(ActivityParameterEditModel model,
                                     String modelType,
                                     IProject project,
                                     IDomainFactory domainFactory)
    {
        super(model, modelType, project,domainFactory);
        editModel = model;

        // Only this constructor creates a node; it stays unnamed and unregistered until
        // isCompatible's dialog is confirmed.
        element = UMLFactory.eINSTANCE.createActivityParameterNode();
    }
    
    /**
     * Creates a drag tool
     * @param model edit model
     * @param node node element
     * @param project project
     */
    public ActivityParameterNodeTool(ActivityParameterEditModel model,
                                     Pseudostate node,
                                     IProject project,
                                     IDomainFactory domainFactory)
    {
        // Hands the given node to the superclass and creates no new element here.
        super(model, node, project,domainFactory);
        editModel = model;
    }

    /**
     * Asks for the parameter name and registers the new node
     * @param editModel diagram edit model
     * @return true if the dialog was confirmed
     */
    @Override
	public boolean isCompatible(GraphicalEditModel editModel)
    {
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    	String heading = UMLResources.getString("ActivityDiagram.toolbar.ActivityParameter.label");
        String message = UMLResources.getString("ActivityDiagram.toolbar.ActivityParameter.tooltip");
        String title = UMLResources.getMessage(756);
        // The dialog edits this state item's name; its last argument is true when the item is not
        // editable.
        StateItemEditModel model = getStateItem();
        SinglePropertyDialog dialog = new SinglePropertyDialog(
        		workbench.getActiveWorkbenchWindow().getShell(), heading, message, title,
            !model.isEditable());

        dialog.setDiagram(editModel);
        dialog.setEditModel(model);
        
        // Only a confirmed dialog changes anything: the name is stored on the item, the item cache
        // is cleared, the element takes the name read back from the item, and only then is the
        // element registered. Cancel returns false with nothing registered.
        if (dialog.open() == Window.OK)
        {
            model.setItemName(dialog.getFieldValue());
            model.clearCache();
            ((ActivityParameterNode) element).setName(model.getItemName());
            registerElement(element);
            return true;
        }

        return false;
    }
    
    /**
     * The request's SimpleFactory instantiates ActivityParameterWireEditModelBuilder on
     * getNewObject. The builder turns the request and model into a command, which is executed
     * directly.
     */
    public void createWireTool(ActivityParameterEditModel model)
    {
        //create wire request
        CreateRequest request = new CreateRequest();
        request.setFactory(
        		new SimpleFactory(ActivityParameterWireEditModelBuilder.class));
        
        //prepare builder and command
        ElementToolBuilder builder = (ElementToolBuilder) request.getNewObject();
        Command command = builder.createCommand(request, model);
        command.execute();
    }

    /**
     * Opens the element editor
     */
    @Override
    public void close()
    {
    	IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    	String heading = UMLResources.getString("ActivityDiagram.properties.ActivityParameter.label");
        String message = UMLResources.getString("ActivityDiagram.properties.ActivityParameter.description");
        String title = UMLResources.getMessage(756);
        StateItemEditModel model = getStateItem();
    	SinglePropertyDialog dialog = new SinglePropertyDialog(
    			workbench.getActiveWorkbenchWindow().getShell(), heading, message, title, !model.isEditable());
        // Unlike in isCompatible, the dialog's diagram is the state item's parent.
        dialog.setDiagram(model.getParent());
        dialog.setEditModel(model);
        // Seeds the field with the current name so that confirming without edits keeps it.
        dialog.setFieldValue(model.getItemName());
        if (dialog.open() == Window.OK)
        {
            model.setItemName(dialog.getFieldValue());
            model.clearCache();
            // Each ActivityParameterWireEditModel among the field model's labels whose target is a
            // LabelObjectEditModel gets the new name as its title; other labels and targets are
            // left unchanged.
            List wireList = editModel.getLabels();
            for (int i = 0; i < wireList.size(); i++)
            {
				if (wireList.get(i) instanceof ActivityParameterWireEditModel)
				{
					ActivityParameterWireEditModel activityParameterWireEditModel = (ActivityParameterWireEditModel) wireList.get(i);
					if(activityParameterWireEditModel.getTarget() instanceof LabelObjectEditModel){
						((LabelObjectEditModel)activityParameterWireEditModel.getTarget()).setTitle(dialog.getFieldValue());
					}
				}				
			}
            // A wire is created only when the label list is empty; a list holding only other label
            // kinds creates none. Cancelling the dialog skips both the title update and this step.
            if (wireList.isEmpty()){
				 //create wire edit model
				 createWireTool(editModel);
            }            
        }
    }

    /**
     * Sets or load node diagram element
     * @param monitor progress monitor
     */
    @Override
    public void loadModel(IProgressMonitor monitor)
    {
        // A non-null context becomes the element directly and is not passed to registerElement.
        // Otherwise the node is looked up by the item's name inside the owner resolved from the
        // owner diagram, then registered through getNode.
        if (getContext() != null) 
        {
            //set element
            setElement((Element) getContext());
        }
        else 
        {
            //search node
            String name = editModel.getItemName();
            setElement(findNode(ActivityParameterNode.class, name, resolveOwner(editModel.getOwnerDiagram())));
            
            //register node
            registerElement(getNode());
        }
    }
}
