/*
 * Supplies a generalization wire controller's layout action, which locks the wire, re-lays it out
 * only if it is redefinable, and then refreshes its bounds.
 */
package com.lorsator.uml.ui.editors.controllers;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.jface.action.Action;

/**
 * Abstract Generalization wire controller.
 */

public class AbstractGeneralizationController extends WireController 
				implements IGeneralizationController {
	
	/**
	 * Create a new <RouterAction>.
	 * 
	 * @return <Action>
	 */
	
	public Action createWireLayoutAction() {
		Action action = new Action(UMLResources.getString(241), null) {
			public void run() {
				GeneralizationEditModel wire = (GeneralizationEditModel) getWireModel();
				// Locking comes first, so the wire is locked even when no relayout follows.
				wire.setLocked(true);
				if (wire.isRedefinable()) {
					wire.refreshLayout();
				}
				wire.refreshBounds();
			}
		};
		action.setToolTipText(UMLResources.getString(242));
		action.setId("item-wire-layout"); //$NON-NLS-1$
		action.setHoverImageDescriptor(SystemResourcesManager.routerIcon);
		return action;
	}
	
}
