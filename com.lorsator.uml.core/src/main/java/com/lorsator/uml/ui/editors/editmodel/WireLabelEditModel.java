/*
 * Label model for a wire, laid out from a direct-editable edit part.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.DirectEditableEditPart;

public interface WireLabelEditModel extends LabelEditModel {
	void setLayout(DirectEditableEditPart part);
}
