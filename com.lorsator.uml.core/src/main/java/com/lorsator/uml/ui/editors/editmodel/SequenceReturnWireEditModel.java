/*
 * A message model for a return wire, adding a frame compartment setter and a return text property.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface SequenceReturnWireEditModel extends AbstractMessageEditModel
{
	public void setFrameCompartment(FrameCompartmentEditModel compartment);

	public void setReturnText(String returnText);
	public String getReturnText();

}
