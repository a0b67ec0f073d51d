/*
 * State item model that adds a settable recording flag.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface HistoryEditModel
extends StateItemEditModel 
{
	public void setRecording(boolean isRecording);

	public boolean isRecording();

}
