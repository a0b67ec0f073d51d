/*
 * Interface wire model for provider links, adding nothing to its parent.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface InterfaceProviderEditModel
extends InterfaceWireEditModel 
{
}
