/*
 * Classifier model for an interface, holding its InterfaceKind both as an object and as an int
 * code, plus modifiers and an abstract flag.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface InterfaceEditModel
extends ClassifierEditModel 
{
	public boolean isProvider();

	/**
	 * False while the interface leaves a group (see ChangeGroupCommand).
	 */
	public boolean getCompartmentsVisible();

	public void resetKind();

	public void setModifiers(int modifiers);

	public int getModifiers();

	public void setKindCode(int kindCode);

	public int getKindCode();

	public void setKind(InterfaceKind kind);

	public InterfaceKind getKind();

	public void setAbstract(boolean isAbstract);

	public boolean isAbstract();

}
