package com.lorsator.uml.ui.diagrams;

import org.eclipse.gef.Tool;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Container to keep track of tool items and their associated tools
 */
public class ToolItemAction {
	
	/**
	 * Pairs one tool bar item with the tool it activates; both fields key ToolBarEditDomain's
	 * maps.
	 */
	public Tool tool;
	public ToolItem item;

	public ToolItemAction(ToolItem item, Tool tool) {
		this.item = item;
		this.tool = tool;
	}
	
	public void setTool(Tool tool) {this.tool = tool;}
	public Tool getTool() {return tool;}
	
	public void setItem(ToolItem item) {this.item = item;}
	public ToolItem getItem() {return item;}
}
