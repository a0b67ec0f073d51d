/*
 * Label model that also holds the message text as a settable string.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface MessageLabelEditModel
extends LabelEditModel 
{
	public void setMessageText(String text);

	public String getMessageText();

}
