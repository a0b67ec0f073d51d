package com.lorsator.uml.ui.editors.dialogs;

/**
 * Adds an editable switch and a modified flag to the model element dialog contract.
 */
public interface IPropertyPropertiesDialog extends
		IModelElementPropertiesDialog {
	public void setEditable(boolean editable);

	/**
	 * Determine the modification state
	 * @return true modified; false otherwise
	 */
	public boolean isModified();

	/**
	 * True when the edited property is an association end.
	 */
	public boolean isAssociationEnd();

	/**
	 * True when the edited property is the persistence id of its entity.
	 */
	public boolean isIdProperty();
}
