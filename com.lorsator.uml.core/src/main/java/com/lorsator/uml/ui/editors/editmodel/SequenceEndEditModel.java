/*
 * Declares what one end of a sequence wire carries. It has name, guard, message and return labels,
 * and most of them can be set either as a label model or as plain text. It also has setters for an
 * associated method and a sequence number.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SequenceEndEditModel extends WireEndEditModel {
	
	public void setLabel(LabelEditModel label);

	public void setText(String text);
	
	public LabelEditModel getNameLabel();
	
    public void setNameLabel(LabelEditModel label);
    
    public void setGuard(String guard);
    
    public LabelEditModel getGuardLabel();

	public void setMessageLabel(MessageLabelEditModel messageLabel);
	
	public MessageLabelEditModel getMessageLabel();
	
	public void setMessageText(String text);

	public void setReturnLabel(MessageLabelEditModel returnLabel);

	public void setReturnText(String text);

	public MessageLabelEditModel getReturnLabel();

	public void setAssociatedMethod(String method);

	public void setAssociatedSequenceNumber(String sequenceNumber);

}
