/*
 * Declares the factories an implementation supplies for properties dialogs of composite structure
 * elements: items, owned attributes, ports, connectors and role bindings. The default methods add
 * no behaviour. Each passes every argument unchanged and in the same order to one abstract
 * factory, so implementers write only the six abstract ones.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog entry points for composite structure elements. The caller supplies title, name,
 * stereotype and properties as plain strings.
 */
public interface ICompositeStructureDiagramPoints
{
	/**
	 * Its parameter list matches openItemPropertiesDialog exactly. The createPropertiesDialog
	 * alias forwards to that method, not here, so the two are reached by different names.
	 */
	public IModelElementPropertiesDialog openItemDialog(Shell shell, ItemEditModel itemEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties);

	public IModelElementPropertiesDialog openOwnedAttributeDialog(Shell shell, OwnedAttributeEditModel itemEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties);
	
	/**
	 * The four trailing Strings share one type, so swapping title and name, or stereotype and
	 * properties, still compiles. Keep their order as declared.
	 */
	public IModelElementPropertiesDialog openPortDialog(Shell shell, PortEditModel portEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties);

	/**
	 * Connector and role binding dialogs take no diagram model, stereotype or properties, only a
	 * title and a name.
	 */
	public IModelElementPropertiesDialog openConnectorDialog(Shell shell, ConnectorEditModel connectorEditModel, boolean compositeModelElement, String title, String name);

	public IModelElementPropertiesDialog openRoleBindingDialog(Shell shell, RoleBindingEditModel roleBindingEditModel, boolean compositeModelElement, String title, String name);

	/**
	 * Takes the same parameters as openItemDialog.
	 */
	public IModelElementPropertiesDialog openItemPropertiesDialog(Shell shell, ItemEditModel editModel, boolean compositeEditMode, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties);

	/*
	 * The same dialogs under the names some callers use.
	 */

	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, ItemEditModel editModel, boolean compositeEditMode, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		return openItemPropertiesDialog(shell, editModel, compositeEditMode, diagramModel, title, name, stereotype, properties);
	}

	/**
	 * Despite its name, this opens the owned attribute dialog for the OwnedAttributeEditModel.
	 */
	public default IModelElementPropertiesDialog createAttributeDialog(Shell shell, OwnedAttributeEditModel itemEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		return openOwnedAttributeDialog(shell, itemEditModel, compositeModelElement, diagramModel, title, name, stereotype, properties);
	}

	public default IModelElementPropertiesDialog createPortPropertiesDialog(Shell shell, PortEditModel portEditModel, boolean compositeModelElement, GraphicalEditModel diagramModel, String title, String name, String stereotype, String properties) {
		return openPortDialog(shell, portEditModel, compositeModelElement, diagramModel, title, name, stereotype, properties);
	}

	/**
	 * Shares the createPropertiesDialog name with the item overload above. The edit model type and
	 * the count of five arguments against eight select this one. Connectors have no such alias.
	 */
	public default IModelElementPropertiesDialog createPropertiesDialog(Shell shell, RoleBindingEditModel roleBindingEditModel, boolean compositeModelElement, String title, String name) {
		return openRoleBindingDialog(shell, roleBindingEditModel, compositeModelElement, title, name);
	}
}
