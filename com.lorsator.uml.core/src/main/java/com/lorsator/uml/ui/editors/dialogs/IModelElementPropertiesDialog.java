package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import java.util.List;

/**
 * Provides a Dialog to edit the additional properties associated with a model element.
 */
public interface IModelElementPropertiesDialog extends StereotypeConstants {
	
	/**
	 * Sets edit model.
	 * @param editModel
	 */
	public void setEditModel(SchemaEditModel editModel);
	
	/**
	 * Gets selected index.
	 * @return selected index.
	 */
	public int getIndex();

	/**
	 * Opens the dialog and returns its return code; the dialogs get it from their window.
	 */
	public int open();
	
	public void refresh();
	
	/**
	 * Gets selection.
	 * @return list of selected objects.
	 */
	public List getSelection();
	
	/** 
	 * Returns the activities.
	 * @return activities.
	 */
	public List<com.lorsator.uml.ui.editors.dialogs.InternalActivity> getActivities();
	
	public String getName();

	/**
	 * Records a change made to the element outside the dialog, so that it counts as unsaved.
	 */
	public void markDirty();
	
}
