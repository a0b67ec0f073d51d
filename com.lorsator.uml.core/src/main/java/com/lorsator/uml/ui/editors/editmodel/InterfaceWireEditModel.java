/*
 * Wire model that exposes a source model and the InterfaceEditModel it relates to.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface InterfaceWireEditModel
extends WireEditModel 
{
	public GraphicalEditModel getSource2();

	public InterfaceEditModel getInterface();

}
