/*
 * Retarget action registered under the item-zoom-fit-window id and command definition, with its
 * label and tooltip both taken from one resource string. Its parent receives null for both
 * constructor arguments.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorRetargetAction;

public class ZoomFitWindowRetargetAction extends LorsatorRetargetAction {

	public ZoomFitWindowRetargetAction() {
		super(null, null);
        setText(UMLResources.getString(545));
        setId("item-zoom-fit-window");
        setToolTipText(UMLResources.getString(545));
        setActionDefinitionId("item-zoom-fit-window");
	}
}
