/*
 * Ties a fork node on an activity diagram to a UML ForkNode and lets the user name it through a
 * one-field property dialog. The key-based constructor starts from a new ForkNode in savedElement;
 * loadModel either adopts the context element or looks up a ForkNode by the edit model's item name
 * under the parent's model element. isCompatible and close both open the dialog from createDialog
 * and, on OK, write the entered name to the edit model, clear its cache and update the ForkNode.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.UMLFactory;

public class ForkNodeAction extends ForkJoinDelegate implements DiagramContext2 {
	/**
	 * Set only by the key-based constructor; loadModel reads it when there is no context.
	 */
	private ForkEditModel forkEditModel;
	
	public ForkNodeAction(ForkEditModel forkEditModel, ForkNode context, IProject project, IDomainFactory factory) {
		super(forkEditModel, context, project, factory);
	}
	public ForkNodeAction(ForkEditModel forkEditModel, String key, IProject project, IDomainFactory factory) {
		super(forkEditModel, key, project, factory);
		this.forkEditModel = forkEditModel;
		savedElement = UMLFactory.eINSTANCE.createForkNode();
	}
	
	@Override
	public boolean isCompatible(GraphicalEditModel diag) {
		String name = "";
		Element element = getModelElement(diag);
		// Recorded before the dialog opens; only a non-null element lets the node be attached
		// below.
		elementExists = (element != null);
		StateItemEditModel stateItemEditModel = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setDiagram(diag);
		dialog.setEditModel(stateItemEditModel);
		// Cancelling leaves the edit model and the UML element untouched and returns false.
		if (dialog.open() == IDialogConstants.OK_ID) {
			name = dialog.getFieldValue();
			stateItemEditModel.setItemName(name);
			stateItemEditModel.clearCache();
			// The node is named, added to the diagram's element and published as the UML element
			// only when that element exists.
			if (elementExists) {
				((ForkNode)savedElement).setName(name);
				addNodeToContainer(element);
				setUmlElement(savedElement);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void close() {
		String name = "";
		StateItemEditModel stateItemEditModel = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setFieldValue(stateItemEditModel.getItemName());
		dialog.setDiagram(stateItemEditModel.getParent());
		dialog.setEditModel(stateItemEditModel);
		if (dialog.open() == IDialogConstants.OK_ID) {
			// A blank or all-whitespace entry keeps the current item name, so the node is never
			// renamed to whitespace.
			if (!dialog.getFieldValue().trim().equals(""))
				name = dialog.getFieldValue();
			else
				name = stateItemEditModel.getItemName();
			((ForkNode)savedElement).setName(name);
			stateItemEditModel.setItemName(name);
			stateItemEditModel.clearCache();
		}
	}
	
	private SinglePropertyDialog createDialog() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("ActivityDiagram.properties.Fork.label"); //$NON-NLS-1$
		String label = UMLResources.getString("ActivityDiagram.properties.Fork.description"); //$NON-NLS-1$
		String help = UMLResources.getMessage(702);
		StateItemEditModel stateItemEditModel = getStateItemEditModel();
		// Title and label come from resource keys; the parent shell is taken from the active
		// workbench window.
		return new SinglePropertyDialog(wb.getActiveWorkbenchWindow().getShell(), title, label, help, !stateItemEditModel.isVisible2());
	}
	
	@Override
	public org.eclipse.uml2.uml.Element getUmlElement() {
		return savedElement;
	}
	
	@Override
	public void loadModel(IProgressMonitor monitor) {
		// With a context the element is adopted as is; otherwise the ForkNode is found by class,
		// item name and the parent's model element.
		if (getContext() != null) {
			setSavedElement((Element)getContext());
		} else {
			Class context1 = ForkNode.class;
			String name = forkEditModel.getItemName();
			Element element = getModelElement(forkEditModel.getParent());
			Element savedType = findNode(
					context1,
					name,
					element);
			setSavedElement(savedType);
			setUmlElement(getUmlElement());
		}
		// Reflects savedElement after loading, whichever branch ran.
		elementExists = (savedElement != null);
	}
	
}
