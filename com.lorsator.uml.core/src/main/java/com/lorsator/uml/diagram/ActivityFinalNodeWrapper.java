/*
 * Binds an activity final node on a diagram to its UML ActivityFinalNode and keeps the name in the
 * state item and the element in step. isCompatible names a new element through a property dialog,
 * then sets its owner and registers it. loadModel binds an existing element, or creates and
 * registers one. close reopens the dialog to rename the node and its first label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLFactory;

public class ActivityFinalNodeWrapper extends MergeNodeBase implements ArtifactEditPartMarker {

	private EndEditModel endEditModel;

	private IUMLModelManager modelManager;

	/**
	 * Creates a fresh ActivityFinalNode with no name or owner. isCompatible sets both later.
	 */
	public ActivityFinalNodeWrapper(EndEditModel editModel, String labelText, IProject project, IDomainFactory factory) {
		super(editModel, labelText, project, factory);
		// Kept because loadModel's create branch reads the item name and parent from it.
		this.endEditModel = editModel;
		this.modelManager = UMLModelCore.getModelManager(getProject());
		this.umlElement = UMLFactory.eINSTANCE.createActivityFinalNode();
	}

	/**
	 * Wraps an existing element. endEditModel and modelManager stay null here, so the create
	 * branch of loadModel needs the other constructor.
	 */
	public ActivityFinalNodeWrapper(EndEditModel editModel, ActivityFinalNode element, IProject project, IDomainFactory factory) {
		super(editModel, element, project, factory);
	}

	/**
	 * The dialog field is editable only while the state item is unlocked. OK writes the entered
	 * text to the state item and the UML element, sets the owner found for the given diagram,
	 * registers the element and returns true. Any other result changes nothing and returns false.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel diagram) {
		String name = "";
		SinglePropertyDialog nameDialog;
		StateItemEditModel stateObject = getStateItem();
		nameDialog = createPropertyDialog();
		nameDialog.setDiagram(diagram);
		nameDialog.setEditModel(stateObject);
		int decision = nameDialog.open();
		if (decision == IDialogConstants.OK_ID) {
			name = nameDialog.getFieldValue();
			stateObject.setItemName(name);
			((ActivityFinalNode) umlElement).setName(name);
			// Registration comes last, once the element has both its name and its owner.
			setOwnerElement(findElement(diagram));
			registerElement(umlElement);
			return true;
		}
		return false;
	}
	
	/**
	 * Renames an existing node: the dialog opens filled with the current item name, and nothing
	 * changes unless OK is pressed.
	 */
	@Override
	public void close() {
		String name = "";
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getMessage(700);
		String property = UMLResources.getMessage(701);
		String labelText = UMLResources.getMessage(702);
		StateItemEditModel stateObject = getStateItem();
		SinglePropertyDialog nameDialog = new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, property, labelText, !stateObject.isLocked());
		nameDialog.setFieldValue(stateObject.getItemName());
		// The dialog's diagram is taken from the state's parent.
		nameDialog.setDiagram(stateObject.getParent());
		nameDialog.setEditModel(stateObject);
		int decision = nameDialog.open();
		if (decision == IDialogConstants.OK_ID) {
			// An entry of "   " trims to empty, so the current item name is kept and written back
			// unchanged; any non-blank entry is used exactly as typed, surrounding spaces
			// included.
			if (!(nameDialog.getFieldValue()).trim().equals("")) {
				name = nameDialog.getFieldValue();
			}
			else {
				name = stateObject.getItemName();
			}
			// The name is written to the UML element only when one is bound.
			if (umlElement != null) {
				((ActivityFinalNode) umlElement).setName(name);
			}
			stateObject.setItemName(name);
			// When the first diagram child is a label, its title shows the name, so it is updated
			// too; other or missing children are left alone.
			if (stateObject.getDiagramElements() != null) {
				List children = stateObject.getDiagramElements();
				if (children.size() > 0) {
					if (children.get(0) instanceof LabelObjectEditModel) {
						((LabelObjectEditModel) children.get(0)).setTitle(name);
					}
				}
			}
			stateObject.clearCache();
		}
	}

	/**
	 * Builds the same dialog as close() from the same three resource messages, but without filling
	 * in the current name.
	 */
	private SinglePropertyDialog createPropertyDialog() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getMessage(700);
		String property = UMLResources.getMessage(701);
		String labelText = UMLResources.getMessage(702);
		StateItemEditModel stateObject = getStateItem();
		return new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, property, labelText, !stateObject
				.isLocked());
	}

	public ActivityFinalNode getActivityFinalNode() {
		return (ActivityFinalNode) umlElement;
	}
	
	/**
	 * The cast makes any element other than an ActivityFinalNode fail with ClassCastException.
	 */
	@Override
	public void setElement(Element element) {
		umlElement = (ActivityFinalNode) element;
	}

	/*
	 * Binds the existing model element if there is one, otherwise creates a new one in the owner of the diagram.
	 */
	@Override
	public void loadModel(IProgressMonitor monitor) {
		if (getExistingElement() != null) {
			setElement((Element) getExistingElement());
		}
		else {
			// The new element is owned by the element derived from the end edit model's
			// parent.
			Element elem = createElement(ActivityFinalNode.class, endEditModel.getItemName(), findElement(endEditModel
					.getParent()));
			// Set before registering so that getActivityFinalNode returns the new element.
			setElement(elem);
			registerElement(getActivityFinalNode());
		}
	}

	@Override
	public Element getUmlElement() {
		return getActivityFinalNode();
	}
}
