/*
 * Interface wire model that adds a flag telling whether the connection is provided.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface InterfaceConnectionEditModel
extends InterfaceWireEditModel 
{
	public boolean isProvided();

}
