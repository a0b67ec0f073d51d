/*
 * Context menu item that can carry extra data and a priority. The two data constructors differ
 * only in taking a single object or a list, and both also record the priority in a public field.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ProviderContextMenuContributor extends ContextMenuItemFactory2 {

	/**
	 * Starts null; none of these constructors assigns it.
	 */
	public SelectionDependentContextProvider provider;

	public int priority = 0;

	public ProviderContextMenuContributor(
			SelectionDependentContextMenuProvider parent, String label,
			ImageDescriptor icon, String itemId, String listener, Object data,
			int priority) {
		super(parent, label, icon, itemId, listener, data, priority);
		this.priority = priority;
	}

	public ProviderContextMenuContributor(
			SelectionDependentContextMenuProvider parent, String label,
			ImageDescriptor icon, String itemId, String listener, List<Object> data,
			int priority) {
		super(parent, label, icon, itemId, listener, data, priority);
		this.priority = priority;
	}

	/**
	 * Without data, priority keeps its initial value of 0.
	 */
	public ProviderContextMenuContributor(
			SelectionDependentContextMenuProvider parent, String label,
			ImageDescriptor icon, String itemId, String listener) {
		super(parent, label, icon, itemId, listener);
	}
}
