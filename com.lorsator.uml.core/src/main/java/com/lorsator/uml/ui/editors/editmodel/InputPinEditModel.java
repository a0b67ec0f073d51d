/*
 * Pin model for input pins, declaring no members beyond those of a pin.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface InputPinEditModel
extends PinEditModel 
{
}
