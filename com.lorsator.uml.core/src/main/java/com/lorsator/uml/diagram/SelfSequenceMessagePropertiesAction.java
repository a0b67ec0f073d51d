/*
 * Opens the properties dialog for a self sequence message: performOpen casts the controller's
 * message edit model to SelfSequenceMessageEditModel and shows the dialog on the plugin's shell
 * with that wire's project.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.dialogs.SelfSequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

public class SelfSequenceMessagePropertiesAction extends MessageWireController {
		
	public SelfSequenceMessagePropertiesAction() {
		super();
	}

	public void performOpen(){
		SelfSequenceMessageEditModel wire = (SelfSequenceMessageEditModel) getMessageEditModel();
		SelfSequenceMessagePropertiesDialog dialog = new SelfSequenceMessagePropertiesDialog(UMLPlugin.getShell(), 
																		 wire.getProject(), wire, 
																		 false);
		dialog.open();
	}
	
	
}
