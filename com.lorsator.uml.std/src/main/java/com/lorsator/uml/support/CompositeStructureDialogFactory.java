/*
 * Chooses the properties dialog class for each kind of composite structure element and constructs
 * it. The shell, edit model and composite flag are always passed on; item, attribute and port
 * dialogs also get the diagram model and the title, name, stereotype and properties strings, while
 * connector and role binding dialogs get only the title and name. No method here calls open on the
 * dialog, and the factory keeps no state, so any instance returns the same kinds of dialog.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.ICompositeStructureDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;

import org.eclipse.swt.widgets.Shell;

/**
 * Creates properties dialogs for composite structure diagram elements. The boolean and the
 * strings the caller passes go to the dialog's constructor in the order given.
 */
public class CompositeStructureDialogFactory implements ICompositeStructureDiagramPoints {

	/**
	 * A collaboration use gets its own dialog; any other item the collaboration dialog.
	 */
	public IModelElementPropertiesDialog openItemDialog(Shell shell, ItemEditModel itemEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		// Subclasses of CollaborationUseEditModel also get the collaboration use dialog; a null
		// edit model fails the instanceof test and falls through to CollaborationDialog.
		if (itemEditModel instanceof CollaborationUseEditModel) {
			return new CollaborationUseDialog(shell, itemEditModel, compositeModelElement, diagramModel, title, name, stereotype, properties);
		}
		return new CollaborationDialog(shell, itemEditModel, compositeModelElement, diagramModel, title, name, stereotype, properties);
	}

	public IModelElementPropertiesDialog openOwnedAttributeDialog(Shell shell, OwnedAttributeEditModel itemEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		// An owned attribute is shown with the part properties dialog.
		return new PartPropertiesDialog(shell, itemEditModel, compositeModelElement, diagramModel, title, name, stereotype, properties);
	}

	public IModelElementPropertiesDialog openPortDialog(Shell shell, PortEditModel portEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		return new PortPropertiesDialog(shell, portEditModel, compositeModelElement, diagramModel, title, name, stereotype, properties);
	}

	public IModelElementPropertiesDialog openConnectorDialog(Shell shell, ConnectorEditModel connectorEditModel, boolean compositeModelElement, String title, String name) {
		// Connector and role binding dialogs take no diagram model, stereotype or properties.
		return new ConnectorDialog(shell, connectorEditModel, compositeModelElement, title, name);
	}

	public IModelElementPropertiesDialog openRoleBindingDialog(Shell shell, RoleBindingEditModel roleBindingEditModel, boolean compositeModelElement, String title, String name) {
		return new RoleBindingDialog(shell, roleBindingEditModel, compositeModelElement, title, name);
	}

	/**
	 * Same as openItemDialog.
	 */
	public IModelElementPropertiesDialog openItemPropertiesDialog(Shell shell, ItemEditModel editModel, boolean compositeEditMode, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		// Delegates, so the same instanceof choice applies; compositeEditMode is passed in as the
		// composite flag.
		return openItemDialog(shell, editModel, compositeEditMode, diagramModel, title, name, stereotype, properties);
	}
}
