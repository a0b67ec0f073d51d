/*
 * A state item with a label, an integer depth and an expanded flag, each exposed through a setter
 * and getter pair.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface StateEditModel extends StateItemEditModel
{
	public void setLabel(String label);
	public String getLabel();

	public void setDepth(int depth);
	public int getDepth();

	public void setExpanded(boolean expanded);
	public boolean isExpanded();
}
