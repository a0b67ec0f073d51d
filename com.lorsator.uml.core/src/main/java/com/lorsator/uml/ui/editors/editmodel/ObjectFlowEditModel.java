/*
 * Stereotypable wire model for object flows, with a settable, resettable selection string and a
 * display name.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ObjectFlowEditModel
extends WireEditModel, StereotypableElement 
{
	public void setSelection(String selectionString);

	public String getSelection();

	public void resetSelection2();

	public void setDisplayName(String displayName);

}
