/*
 * Item model for an object instance, with flags for showing attributes and operations. Slots are
 * set and read as a HashMap through setSlots and getSlots, alongside a Map from getSlotMap, a slot
 * name and a value string.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.HashMap;
import java.util.Map;

public interface ObjectInstanceEditModel
extends ItemEditModel 
{
	public void setAttributesVisible(boolean isVisible);

	public boolean isAttributesVisible();

	public String getSlotName();

	public void setSlots(HashMap hashMap);

	public HashMap getSlots();

	public Map getSlotMap();

	public void setItemName(String name);

	public String getItemName();

	public void setOperationsVisible(boolean isVisible);

	public boolean isOperationsVisible();

	public void setValue(String value);

	public String getValue();

}
