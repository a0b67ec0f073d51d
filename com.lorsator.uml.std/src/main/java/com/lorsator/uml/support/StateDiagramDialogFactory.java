/*
 * Builds the property dialogs for states and transitions, passing the editing context (shell, edit
 * model, read-only flag, diagram model, selected property sheet identifier) straight to the dialog
 * constructors.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IStateDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Region;

public class StateDiagramDialogFactory implements IStateDiagramPoints {
	
	
	
	/**
	* return a properties dialog for a state
	*/ 
	 
	public IModelElementPropertiesDialog createStateDialog(Shell parentShell,
											final StateEditModel stateEditModel,
											final boolean readonly,
											final GraphicalEditModel diagramEditModel,
											final String propertySheetSelectedIdentifier,
											final Region container) {

		// The containing region is passed on only for states; the transition dialog takes no
		// container.
		return new StateDialog(
					parentShell,
					stateEditModel,
					readonly,
					diagramEditModel,
					propertySheetSelectedIdentifier,
					container);
		
	}
	
	
	
	public IModelElementPropertiesDialog createTransitionDialog(final Shell parentShell,
										final TransitionEditModel transitionEditModel,
										final boolean readonly,
										final GraphicalEditModel diagramEditModel,
										final String propertySheetSelectedIdentifier) {

		// A new dialog is created on each call; nothing is cached.
		return new TransitionPropertiesDialog(parentShell,
												transitionEditModel,
												readonly,
												diagramEditModel,
												propertySheetSelectedIdentifier);
			
	}
				

}
