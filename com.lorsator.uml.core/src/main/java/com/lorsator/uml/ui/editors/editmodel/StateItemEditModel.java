/*
 * A state item with an item name and two regionIndex lookups that map a Region, optionally with a
 * region name, to an int index.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.uml2.uml.Region;

public interface StateItemEditModel extends ItemEditModel
{
	public void setItemName( String itemName );
	public String getItemName();

	public int regionIndex(Region region, String regionName);
	public int regionIndex(Region region);
}
