/*
 * Declares the text parts of a collaboration message as string properties: signature, sender,
 * receiver, action, condition, iteration and return value, plus its arguments and its message
 * name.
 */
package com.lorsator.uml.ui.editors.editmodel;

/*
 * Interface for a collaboration message edit model
 */

public interface CollaborationMessageEditModel extends AbstractMessageEditModel {

	void setSignature(String signature);

	String getSignature();

	void setSender(String from);

	String getSender();

	void setReceiver(String to);

	String getReceiver();

	void setAction(String name);

	String getAction();

	/**
	 * Write-only here: this interface offers no getter for the arguments.
	 */
	void setArguments(String[] arguments);

	String getMessageName();

	void setCondition(String condition);

	String getCondition();

	void setIteration(String iteration);

	String getIteration();

	void setReturn(String returnValue);

	String getReturn();
}
