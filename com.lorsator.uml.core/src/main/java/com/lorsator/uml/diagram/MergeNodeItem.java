/*
 * Backs a merge node on an activity diagram with a UML MergeNode whose name is edited through a
 * single-field property dialog. isCompatible looks up the owning UML element in the diagram and
 * shows the dialog; on OK it stores the name and, if an owner was found, names the MergeNode, adds
 * it to that owner and attaches it. close reopens the dialog to rename the node and copies the
 * name to the first label. loadModel binds umlElement to the model element already held or to a
 * MergeNode found by item name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.UMLFactory;

public class MergeNodeItem extends MergeNodeBase implements TransitionDelegateModel {

	private MergeEditModel model;
	
	/**
	 * Creates a new UML merge node for the given edit model.
	 */
	public MergeNodeItem(MergeEditModel model, String itemName, IProject project, IDomainFactory factory) {
		super(model, itemName, project, factory);
		
		this.model = model;
		// The new MergeNode has no owner yet; isCompatible adds it to one only after the dialog is
		// confirmed.
		umlElement = UMLFactory.eINSTANCE.createMergeNode();
	}

	/**
	 * Wraps a MergeNode that already exists, passing it to the superclass constructor instead of
	 * creating one.
	 */
	public MergeNodeItem(MergeEditModel model, MergeNode element, IProject project, IDomainFactory factory) {
		super(model, element, project, factory);
		
	}

	@Override
	public boolean isCompatible(GraphicalEditModel diagram) {
		String name = ""; //$NON-NLS-1$

		Element element = findElement(diagram);
		// When no owning element is found, OK still returns true and the name is still stored, but
		// the MergeNode is not named, owned or attached.
		elementExists = element != null;

		StateItemEditModel model = getEditModel();

		SinglePropertyDialog dialog = createPropertyDialog();
		dialog.setDiagram(diagram);
		dialog.setEditModel(model);

		// Cancel returns false and leaves the edit model unchanged.
		if (dialog.open() == Window.OK) {
			model.setItemName(dialog.getFieldValue());
			
			model.clearCache();
			if (elementExists) {
				((MergeNode)umlElement).setName(model.getItemName());

				addToOwner(element);
				attachElement(umlElement);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void close() {
		String name = ""; //$NON-NLS-1$
		StateItemEditModel model = getEditModel();

		SinglePropertyDialog dialog = createPropertyDialog();
		dialog.setFieldValue(model.getItemName());
		dialog.setDiagram(model.getParent());
		dialog.setEditModel(model);

		if (dialog.open() == Window.OK) {
			// A blank entry such as "  " keeps the current item name; a non-blank entry such as "
			// Join " is stored as typed, untrimmed.
			if (!dialog.getFieldValue().trim().equals("")) { //$NON-NLS-1$
				name = dialog.getFieldValue();
			}
			else {
				name = model.getItemName();
			}

			((MergeNode)this.umlElement).setName(name);
			
			model.setItemName(name);
			
			// Only the first diagram element is retitled, and only if it is a
			// LabelObjectEditModel; a null or empty list is skipped.
			if (model.getDiagramElements() != null) {
				List labels = model.getDiagramElements();
				if (labels.size() > 0) {
					if (labels.get(0) instanceof LabelObjectEditModel) {
						((LabelObjectEditModel)labels.get(0)).setTitle(name);
					}
				}
			}
			
			model.clearCache();
		}
	}

	private SinglePropertyDialog createPropertyDialog() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("ActivityDiagram.properties.Merge.label"); //$NON-NLS-1$
		String description = UMLResources.getString("ActivityDiagram.properties.Merge.description"); //$NON-NLS-1$
		String helpContext = UMLResources.getMessage(702);

		StateItemEditModel model = getEditModel();
		
		// The final flag is !isLocked(), so it is false for a locked model.
		return new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(), title, description, helpContext, !model.isLocked());
	}

	@Override
	public Element getUmlElement() {
		return umlElement;
	}

	@Override
	public void loadModel(IProgressMonitor monitor) {
		// A model element already held wins; otherwise the node is found by MergeNode type and
		// item name under the parent diagram's element, then attached.
		if (getModelElement() != null) {
			setUmlElement((Element)getModelElement());
		}
		else {
			setUmlElement(findNode(MergeNode.class, model.getItemName(), findElement(model.getParent())));
			attachElement(getUmlElement());
		}

		// elementExists ends up false when the lookup finds nothing.
		elementExists = umlElement != null;
	}


}
