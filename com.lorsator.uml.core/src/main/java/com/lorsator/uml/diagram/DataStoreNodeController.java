/*
 * Creates and edits a data store node in an activity diagram through a single-property dialog. The
 * name constructor prepares a new DataStoreNode in savedElement. isCompatible shows the dialog
 * when the node is placed and copies the entered name and selection into the edit model; only when
 * the diagram maps to a model container is the node named, bounded, attached and given a keyword.
 * close reopens the dialog to rename the node and replace its first keyword, loadModel reconnects
 * an existing node, and flush destroys the UML element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.DataStoreNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.UMLFactory;

/**
 *  Controller of a data store node in an activity diagram.
 */
public class DataStoreNodeController extends ActivityFlowEditPart implements TransitionDelegateModel {

	/**
	 * Set only by the name constructor; the load constructor leaves it null, and the methods below
	 * go through getStateItemEditModel instead.
	 */
	private DataStoreEditModel editModel;

	public DataStoreNodeController (DataStoreEditModel editModel, String name, IProject project, IDomainFactory factory) {
		super (editModel, name, project, factory);
		this.editModel = editModel;
		// Created at once but added to the model only in isCompatible, and only when a container
		// is found.
		savedElement = UMLFactory.eINSTANCE.createDataStoreNode ();
	}

	/**
	 *  Load constructor
	 */
	public DataStoreNodeController (DataStoreEditModel editModel, DataStoreNode node, IProject project, IDomainFactory factory) {
		super (editModel, node, project, factory);
	}

	@Override
	public boolean isCompatible (GraphicalEditModel diagram) {
		Element container = getModelElement (diagram);
		// changed records whether the diagram maps to a model container. The node is named,
		// bounded and attached only in that case.
		changed = (container != null);
		IWorkbench workbench = UMLPlugin.getDefault ().getWorkbench ();
		String dialogTitle = UMLResources.getString ("ActivityDiagram.toolbar.DataStoreButton.label");
		String description = UMLResources.getString ("ActivityDiagram.toolbar.DataStoreButton.tooltip");
		String label = UMLResources.getIndexedString (756);
		StateItemEditModel editModel = getStateItemEditModel ();
		SinglePropertyDialog dialog = new SinglePropertyDialog (workbench.getActiveWorkbenchWindow ().getShell (), dialogTitle, description, label, !editModel.isVisible2 ());
		dialog.setDiagram (diagram);
		dialog.setEditModel (editModel);		
		// On cancel the method returns false and neither the edit model nor the node is changed.
		if (dialog.open () == Window.OK) {
			// Update edit model.
			editModel.setItemName (dialog.getFieldValue ());
			editModel.clearCache ();
			editModel.setComment (dialog.getSelection ());
			if (changed) {
				((DataStoreNode) savedElement).setName (editModel.getItemName ()); // Set the node label.
				// The upper bound is an integer literal with value 1.
				LiteralInteger literal = UMLFactory.eINSTANCE.createLiteralInteger();
				literal.setValue (1);
				((DataStoreNode) savedElement).setUpperBound (literal);
				// The node is added to the container before it is registered as the UML element
				// and before its keyword is added.
				addNodeToContainer (container);
				setUmlElement (savedElement);
				savedElement.addKeyword (editModel.getComment());
			}			
			return true;
		}
		return false;
	}	
	@Override
	public void close () {
		IWorkbench workbench = UMLPlugin.getDefault ().getWorkbench ();
		String dialogTitle = UMLResources.getString ("ActivityDiagram.properties.DataStore.label");
		String description = UMLResources.getString ("ActivityDiagram.properties.DataStore.description");
		String label = UMLResources.getIndexedString (756);
		StateItemEditModel editModel = getStateItemEditModel ();
		SinglePropertyDialog dialog = new SinglePropertyDialog (workbench.getActiveWorkbenchWindow ().getShell (), dialogTitle, description, label, !editModel.isVisible2 ());
		dialog.setDiagram (editModel.getParent ());
		dialog.setEditModel (editModel);
		// The dialog opens with the current item name filled in.
		dialog.setFieldValue (editModel.getItemName ());
		if (dialog.open () == Window.OK) {
			// Update edit model.
			editModel.setItemName (dialog.getFieldValue ());
			editModel.clearCache ();
			editModel.setComment (dialog.getSelection ());
			// The edit model is updated even when there is no node; only the node update is
			// skipped.
			if (savedElement != null) {
				((DataStoreNode) savedElement).setName (dialog.getFieldValue ());
				// Only the first keyword is removed before the comment is added, so keywords ["a"]
				// with comment "b" become ["b"], while ["a","c"] become ["c","b"].
				if (!savedElement.getKeywords ().isEmpty ()) savedElement.removeKeyword (savedElement.getKeywords ().get (0));
				savedElement.addKeyword (editModel.getComment ());
			}
		}
	}
	@Override
	public void loadModel (IProgressMonitor monitor) {
		// A managed element reuses its node. Otherwise the node is looked up by type and item name
		// in the container found for the parent.
		if (getUmlElement () != null) // Managed?
			setSavedElement (savedElement);
		else {
			// The lookup matches by node type, by the item name, and within the model container of
			// the parent edit model.
			setSavedElement (findNode (DataStoreNode.class, getStateItemEditModel ().getItemName (), getModelElement (getStateItemEditModel ().getParent ())));
			setUmlElement (getUmlElement ());
		}
		// changed is false when the lookup found no node.
		changed = (savedElement != null);
	}
	@Override
	public void flush () {
		// Does nothing when no UML element is set.
		if (getUmlElement () != null)
			getUmlElement ().destroy ();
	}
}
