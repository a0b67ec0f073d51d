/*
 * Ties a JoinEditModel to a UML JoinNode and handles its naming through a SinglePropertyDialog.
 * isCompatible asks for a name when the node is dropped on a diagram and, when the diagram
 * resolves to a model element, names the saved JoinNode, gives it a join spec and adds it to that
 * element. close reopens the dialog to rename, and loadModel recovers the node from the context or
 * by item name. The elementExists flag, set by isCompatible and loadModel, decides whether the UML
 * node is changed or only the edit model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.UMLFactory;

public class JoinNodeElement extends ForkJoinDelegate implements CompareNode {

	private JoinEditModel joinModel;

	public JoinNodeElement(JoinEditModel editModel, JoinNode joinNode,
			IProject project, IDomainFactory model) {
		super(editModel, joinNode, project, model);
	}

	/**
	 * Starts with a new, unattached JoinNode that isCompatible names and adds to a container.
	 */
	public JoinNodeElement(JoinEditModel model, String id,
			IProject project, IDomainFactory factory) {
		super(model, id, project, factory);
		this.joinModel = model;
		savedElement = UMLFactory.eINSTANCE.createJoinNode();
	}

	@Override
	public boolean isCompatible(GraphicalEditModel targetModel) {
		String name = "";
		Element element = getModelElement(targetModel);
		// Here elementExists means the target diagram resolves to a model element, not that the
		// join node already exists.
		elementExists = (element != null);
		StateItemEditModel editModel = getStateItemEditModel();

		SinglePropertyDialog dialog = createDialog();
		dialog.setDiagram(targetModel);
		dialog.setEditModel(editModel);

		// Cancel returns false and changes nothing; OK returns true even when no model element was
		// found.
		if (dialog.open() == Window.OK) {
			name = dialog.getFieldValue();
			editModel.setItemName(name);
			editModel.clearCache();

			if (elementExists) {
				((JoinNode) savedElement).setName(name);

				// Each accepted drop with a model element sets a new LiteralInteger with value 1
				// as the join spec.
				LiteralInteger id = UMLFactory.eINSTANCE
						.createLiteralInteger();
				id.setValue(1);
				((JoinNode) savedElement).setJoinSpec(id);
				// The node is added to the target's element before it is set as the UML element.
				addNodeToContainer(element);
				setUmlElement(savedElement);
			}
			return true;
		}

		return false;
	}

	@Override
	public void close() {
		StateItemEditModel editModel = getStateItemEditModel();

		SinglePropertyDialog dialog = createDialog();
		dialog.setFieldValue(editModel.getItemName());
		dialog.setDiagram(editModel.getParent());
		dialog.setEditModel(editModel);

		// The dialog starts from the current item name; only OK applies the new name, and the UML
		// node is renamed only when elementExists is set.
		if (dialog.open() == Window.OK) {
			if (elementExists)
				((JoinNode) savedElement).setName(dialog
						.getFieldValue());
			editModel.setItemName(dialog.getFieldValue());
			editModel.clearCache();
		}
	}

	/**
	 * Opens over the active workbench window's shell; the last argument is true only while the
	 * edit model is not locked.
	 */
	private SinglePropertyDialog createDialog() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
				
		String title = UMLResources.getString("ActivityDiagram.properties.Join.label");
		String message = UMLResources.getString("ActivityDiagram.properties.Join.description");
		String label = UMLResources.getLabel(702);
		
		StateItemEditModel editModel = getStateItemEditModel();
		return new SinglePropertyDialog(workbench
				.getActiveWorkbenchWindow().getShell(), title, message, label,
				!editModel.isLocked());
	}

	/**
	 * Uses the stored element, or else searches the schema element for a JoinNode with the edit
	 * model's item name. elementExists records whether one was found.
	 */
	@Override
	public void loadModel(IProgressMonitor monitor) {
		if (getContext() != null) {
			// With a context the element is only saved; the search branch also sets it as the UML
			// element.
			setSavedElement((Element) getContext());
		} else {
			setSavedElement(findNode(JoinNode.class, joinModel.getItemName(),
					getModelElement(joinModel.getParent())));
			setUmlElement(savedElement);
		}
		elementExists = (savedElement != null);
	}
}
