/*
 * Retarget action sharing NoZoomAction's resource text and id; item-zoom-none is also set as its
 * action definition id, and the text as its tooltip.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorRetargetAction;

public class NoZoomRetargetAction extends LorsatorRetargetAction {

	public NoZoomRetargetAction() {
		super(null, null);
		setText(UMLResources.getText(603));
		setId("item-zoom-none");
		setToolTipText(UMLResources.getText(603));
		setActionDefinitionId("item-zoom-none");
	}
}
