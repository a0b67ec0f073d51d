package com.lorsator.uml.actions;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorRetargetAction;

import org.eclipse.ui.actions.ActionFactory;

/**
 * Retarget the paste action for modifications by the user
 * 
 */
public class PasteRetargetAction extends LorsatorRetargetAction {

	/**
	 * For all attributes set the appropriate values
	 */
	public PasteRetargetAction() {
		// Both super arguments are null. The label and tooltip come from resource 830 instead.
		super(null, null);
		setText(UMLResources.getString(830));
		// The paste id is used both as the action id and as the definition id.
		setId(ActionFactory.PASTE.getId());
		setToolTipText(UMLResources.getString(830));
		setActionDefinitionId(ActionFactory.PASTE.getId());
	}
}
