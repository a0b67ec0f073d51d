/*
 * Schema model with a settable item name string.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ItemEditModel
extends SchemaEditModel 
{
	public void setItemName(String itemName);

	public String getItemName();

}
