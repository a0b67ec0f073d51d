/*
 * Shows a wire dialog for a required interface, passing its model and flag to WireDialog unchanged
 * and supplying no model holder.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;

import org.eclipse.swt.widgets.Shell;

public class RequiredInterfaceDialog extends WireDialog {

    public RequiredInterfaceDialog(Shell shell, 
    		RequiredInterfaceEditModel interfaceModel, boolean allow)
	{
		super(shell, interfaceModel, allow);
	}
	
    @Override
    public ModelDataHolder getModelHolder() {
        // Returns null, so this dialog offers no model data holder.
        return null;
    }

}
