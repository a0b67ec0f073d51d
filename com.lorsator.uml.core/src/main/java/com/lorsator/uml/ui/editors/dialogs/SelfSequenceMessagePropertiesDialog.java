/*
 * Adapts the inherited sequence message properties dialog to a self message: the title, message
 * and shell text come from resource strings chosen by the inherited creating flag, and the fields
 * are built in a fixed order that leaves out the name combo when the target or its parent is an
 * actor.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelfSequenceMessagePropertiesDialog extends SequenceMessagePropertiesDialog
{
	public SelfSequenceMessagePropertiesDialog(Shell shell, IProject project, 
            SelfSequenceMessageEditModel editModel, boolean enablePreview)
    {
        super(shell, project, editModel, enablePreview);
    }
	
    public void updateTitle()
    {    
	    // The shell must already exist here, since getShell is dereferenced without a null check.
	    if (creating == true)
	    {
		    setTitle(UMLResources.getString(454));
		    setMessage(UMLResources.getString(455));
		    getShell().setText(UMLResources.getString(889));
	    }
	    else
	    {
		    setTitle(UMLResources.getString(572));
		    setMessage(UMLResources.getString(573));
		    getShell().setText(UMLResources.getString(895));
	    }
    }

    /**
     * Each create call adds its controls to the composite in turn, so reordering the calls
     * reorders the fields.
     */
    public void createFields(Composite composite)
    {
    	createMessageLabelField(composite);
    	// The name combo is added only when neither the target nor its parent is an actor.
    	// Fields are laid out in call order.
    	if(!(editModel.getTarget().getParent() instanceof ActorEditModel) &&
    			!(editModel.getTarget() instanceof ActorEditModel))
    		createNameCombo(composite);
        createSequenceNumberField(composite);

        createReturnArrowButton(composite);

        createSynchronizationCombo(composite);
    }
}
