/*
 * Controls a flow-final node, pairing its edit model with a UML FlowFinalNode and keeping their
 * names in step through a single-property dialog. The first constructor makes a new, unnamed node,
 * and the second takes a node that already exists. isCompatible names a new node and places it
 * under the element found for the parent diagram. close renames the node, and loadModel reuses or
 * rebuilds the element when the diagram loads.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.UMLFactory;

public class FlowFinalNodeController extends MergeNodeBase implements LayoutMarker {
	
	/**
	 * Only the first constructor sets this field; loadModel reads the node's name and parent from
	 * it.
	 */
	private FlowFinalEditModel flowFinalModel;
	
	public FlowFinalNodeController(FlowFinalEditModel editModel, String tagName, IProject project,IDomainFactory factory){
		super(editModel, tagName, project,factory);
		this.flowFinalModel = editModel;
		umlElement = UMLFactory.eINSTANCE.createFlowFinalNode();
	
	}
	public FlowFinalNodeController(FlowFinalEditModel editModel, FlowFinalNode umlNode,
			IProject project,IDomainFactory factory) {
		super(editModel,umlNode,project,factory);
		
	}
	
	@Override
	public boolean isCompatible(GraphicalEditModel parent){
		Element target = findElement(parent);
		// The setOwnerElement call further down receives target even when it is null.
		elementExists = (target != null);
		
		String temp = "";
		
		//EXTRACT DATA
		StateItemEditModel model = getStateItem();
		FlowFinalEditModel modelFinal = (FlowFinalEditModel)model;
		
		// OPEN DIALOG
		SinglePropertyDialog dialog = createDialog();
		dialog.setEditModel(model);
		dialog.setDiagram(parent);
		// The returned button id decides the branch below, and any result other than OK counts as
		// a cancel.
		int button = dialog.open();
		
		// IF 'OK' IS CLICKED
		if (button == Dialog.OK){
			
			String value = dialog.getFieldValue();
			model.setItemName(value);
			model.clearCache();
			((FlowFinalNode)umlElement).setName(value);
			// The owner is set and the node registered only on OK; on cancel the node stays
			// unowned and unregistered, and the method returns false.
			setOwnerElement(target);
			registerElement(umlElement);
			return true;
		}
		else{
		return false;
		}
		}
	@Override
	public void close() {
		String temp = "";
		
		// EXTRACT DATA
		StateItemEditModel model = getStateItem();
		
		// OPEN DIALOG
		SinglePropertyDialog dialog = createDialog();
		// The field starts with the current name, so the user edits the name rather than retyping
		// it.
		dialog.setFieldValue(model.getItemName());
		dialog.setEditModel(model);
		dialog.setDiagram(model.getParent());
		// On OK, a blank or whitespace-only entry keeps the old name, so "  " leaves "End"
		// unchanged, while any other entry is applied untrimmed. The edit model is renamed even
		// when no UML element exists.
		int button = dialog.open();
		
		// IF 'OK' IS CLICKED
		if (button == Dialog.OK){
			// EXTRACT NAME FROM DIALOG
			String name = (!dialog.getFieldValue().trim().equals(""))?(dialog.getFieldValue()):(model.getItemName());
			
			// UPDATE UML MODEL
			if (umlElement != null)
				((FlowFinalNode)umlElement).setName(name);
				// UPDATE EDIT MODEL NAME
				model.setItemName(name);
				model.clearCache();
			
		}
	}
	private SinglePropertyDialog createDialog(){
		// CREATE A NEW DIALOG
		IWorkbench bench = UMLPlugin.getDefault().getWorkbench();
		String name = UMLResources.getString("StateDiagram.properties.flowFinal.label");
		String description = UMLResources.getString("StateDiagram.properties.flowFinal.description");
		String icon = UMLResources.getIconPath(702);
		StateItemEditModel model = getStateItem();
		// The field is editable only while the model is unlocked, since the last argument is the
		// negated lock state.
		SinglePropertyDialog dialog = new SinglePropertyDialog(bench.getActiveWorkbenchWindow().getShell(),name,description,icon,(!model.isLocked()));
		
		// RETURN DIALOG
		return dialog;
	}

	@Override
	public Element getUmlElement() {
		// Returns the same object that the dialogs rename and register.
		return umlElement;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		// An existing element is reused as is. Otherwise one is created from the edit model's
		// name, owned by the element found for the parent, and only that new element is
		// registered.
		if (getExistingElement() != null)
			setUmlElement((Element) getExistingElement());
		else {
			setUmlElement(createElement(FlowFinalNode.class, flowFinalModel.getItemName(), findElement(flowFinalModel.getParent())));
			registerElement(getUmlElement());
		}
		
	}
	
	
}
