/*
 * Connects a decision item in the activity diagram editor to a UML DecisionNode and edits its name
 * through a single-field dialog. The first constructor creates a fresh DecisionNode, while
 * loadModel attaches either a saved element or one found by name in the container's model element.
 * isCompatible and close both open the dialog built by createDialog and, on OK, push the entered
 * name to the edit model and the UML node; only isCompatible also adds the node to its container
 * and registers it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Links a decision edit model to its UML DecisionNode.
 */

public class DecisionNodeEditPart extends ActivityFlowEditPart implements TransitionDelegateModel
{

	/**
	 * Set only by the first constructor; loadModel reads its item name and container to look up an
	 * existing node.
	 */
	private DecisionEditModel	editModel;

	public DecisionNodeEditPart(DecisionEditModel editModel, String resourceName, IProject project,
			IDomainFactory factory)
	{
		super(editModel, resourceName, project, factory);

		this.editModel = editModel;
		element = UMLFactory.eINSTANCE.createDecisionNode();
	}

	public DecisionNodeEditPart(DecisionEditModel StateItem, DecisionNode newElement, IProject project,
			IDomainFactory factory)
	{
		super(StateItem, newElement, project, factory);

	}

	@Override
	public boolean isCompatible(GraphicalEditModel diagram)
	{

		String defaultName = "";
		Element elem = getModelElement(diagram);
		// Records whether the diagram has a backing model element; only then is the node named,
		// added to that element and registered after the dialog closes with OK.
		changed = elem != null;

		StateItemEditModel item = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setDiagram(diagram);
		dialog.setEditModel(item);

		// Cancelling leaves the edit model untouched and returns false; OK returns true even when
		// no model element exists.
		if (dialog.open() == org.eclipse.jface.window.Window.OK)
		{
			defaultName = dialog.getFieldValue();
			item.setItemName(defaultName);
			item.clearCache();

			if (changed)
			{
				((DecisionNode) element).setName(defaultName);
				addNodeToContainer(elem);
				registerElement(element);
			}
			return true;
		}
		return false;
	}

	@Override
	@SuppressWarnings("restriction")
	public void close()
	{
		String name = "";
		StateItemEditModel item = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setFieldValue(item.getItemName());
		dialog.setDiagram(item.getContainer());
		dialog.setEditModel(item);
		if (dialog.open() == org.eclipse.jface.window.Window.OK)
		{

			// Whitespace-only input keeps the current name, so entering "   " over "Check" leaves
			// "Check".
			name = (!dialog.getFieldValue().trim().equals("") ? dialog.getFieldValue() : item.getItemName());
			if (element != null)
				((DecisionNode) element).setName(name);
			item.setItemName(name);
			// Only the first diagram element is retitled, and only when it is a
			// LabelObjectEditModel.
			if (item.getDiagramElements() != null)
			{
				List list = item.getDiagramElements();
				if (list.size() > 0)
					if (list.get(0) instanceof LabelObjectEditModel)
						((LabelObjectEditModel) list.get(0)).setTitle(name);
			}

			item.clearCache();
		}

	}

	private SinglePropertyDialog createDialog()
	{
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString("ActivityDiagram.properties.Decision.label");
		String message = UMLResources.getString("ActivityDiagram.properties.Decision.description");
		String label = UMLResources.getStringById(702);
		StateItemEditModel item = getStateItemEditModel();
		// The last argument makes the dialog read-only when the item is not editable.
		return new SinglePropertyDialog(workbench.getActiveWorkbenchWindow().getShell(),
				title, message, label, !item.isEditable());
	}

	@Override
	public Element getUmlElement()
	{
		return element;
	}

	@Override
	public void setSavedElement(Element saved)
	{
		// The cast throws ClassCastException for any non-null element that is not a DecisionNode.
		element = (DecisionNode) saved;
	}

	@Override
	public void loadModel(IProgressMonitor monitor)
	{
		if (savedElement != null)
			setSavedElement(savedElement);
		else
		{
			// With no saved element, looks up a DecisionNode named like the edit model inside the
			// container's model element.
			Element summuge = findNode(DecisionNode.class, editModel.getItemName(),
					getModelElement(editModel.getContainer()));

			Element s = summuge;

			setSavedElement(s);
			registerElement(getUmlElement());
		}

		// changed stays false when neither a saved nor a matching node was found.
		changed = element != null;
	}

}
