/*
 * Produces context-menu entries for a selection-dependent provider by overriding the three
 * createItem overloads of SelectionMenuContributor. It differs from a sibling factory only in the
 * action type it builds and the trailing constant it passes. The constructor forwards every
 * argument untouched, and no state is held here.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Only the plain createItem yields an entry: a CreateModelAction built with 0.
 */
public class SelectionMenuActionFactory extends SelectionMenuContributor {

	/**
	 * All five arguments go to the superclass unchanged, and this class adds no fields.
	 */
	public SelectionMenuActionFactory(SelectionDependentContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip,
			String initialId, String aDiagramType) {
		super(menuProvider, label, imageDescrip, initialId, aDiagramType);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip, String initialId,
			String diagramType) {
		// The action uses the provider passed to this call, which need not be the one given at
		// construction.
		return new CreateModelAction(menuProvider, label, imageDescrip, initialId, diagramType, 0);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip, String initialId,
			String diagramType, Object parentId, int index) {
		// The parent-indexed variants return null, so this factory makes no nested entries.
		return null;
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip, String initialId,
			String diagramType, List<Object> parentIdContainer, int index) {
		// Here too parentIdContainer and index are ignored, so the list-based request yields no
		// entry.
		return null;
	}
}
