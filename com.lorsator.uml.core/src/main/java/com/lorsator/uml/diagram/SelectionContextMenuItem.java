/*
 * Defines a context menu item for a selection-dependent menu provider. It is built from a label,
 * icon, command ID, enablement expression ID and flags, plus either a list of variables or a
 * single variable.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class SelectionContextMenuItem extends ContextMenuItemFactory2 {
	
	public SelectionContextMenuItem(SelectionDependentContextMenuProvider parent, String label, ImageDescriptor icon, String commandID, 
			String enablementExpressionId, List<Object> definedVariables, int flags) {
		super(parent, label, icon, commandID, enablementExpressionId, definedVariables, flags);
		priority = priority;
		// Every argument goes unchanged to the superclass; the label is also kept here in
		// labelString.
		labelString = label;
	}
	
	/**
	 * Same as the list constructor, but with one variable instead of a list.
	 */
	public SelectionContextMenuItem(SelectionDependentContextMenuProvider parent, String label, ImageDescriptor icon, String commandID, 
			String enablementExpressionId, Object variable, int flags) {
		super(parent, label, icon, commandID, enablementExpressionId, variable, flags);
		priority = priority;
		labelString = label;
	}
	
	public SelectionDependentContextProvider contextProvider;
	private String labelString;
	private int priority = 0;
}
