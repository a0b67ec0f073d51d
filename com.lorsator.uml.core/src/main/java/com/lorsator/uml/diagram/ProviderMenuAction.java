/*
 * Menu action that passes every constructor argument unchanged to ContextMenuItemFactory2 and adds
 * no behavior of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.resource.ImageDescriptor;

public class ProviderMenuAction extends ContextMenuItemFactory2 {

	public ProviderMenuAction(
			SelectionDependentContextMenuProvider provider, String label,
			ImageDescriptor imageDescriptor, String commandLabel,
			String key, Object aData, int collapse) {
		super(provider, label, imageDescriptor, commandLabel,
				key, aData,collapse);
	}


}
