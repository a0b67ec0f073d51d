/*
 * Creates context-menu entries for a selection-dependent provider. Only the five-argument
 * createItem produces an entry: a CreateDiagramElementAction built from its arguments plus a fixed
 * 5. Both overloads that take a choice return null.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class MenuItemFactory extends SelectionMenuContributor {

	public MenuItemFactory(SelectionDependentContextMenuProvider parentGroup,
			String text, ImageDescriptor icon, String description, String id) {
			// All arguments are passed unchanged to the contributor base.
			super(parentGroup, text, icon, description, id);
		}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider parentProvider,
		String text,
		ImageDescriptor icon,
		String description,
		String id,
		List<Object> choice,
		int operation) { 
		// Returns null, so callers of the choice-based overloads receive no entry.
		return null;
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider parentProvider,
		String text, ImageDescriptor icon,
		String description,
		String operation,
		Object choice,
		int opType) { 
		return null;
	}
		
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider parentGroup,
		String text,
		ImageDescriptor icon,
		String description,
		String id) {
		// Every call builds a new action; nothing is cached between calls.
		return new CreateDiagramElementAction(
				parentGroup,
				text,
				icon,
				description,
				id,
				5);
	}

}
