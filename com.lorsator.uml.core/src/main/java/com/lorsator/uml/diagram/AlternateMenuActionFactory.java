/*
 * Supplies context-menu entries for a selection-dependent menu provider by overriding the three
 * createItem factory methods of SelectionMenuContributor. The constructor passes all of its
 * arguments unchanged to the superclass. The five-argument createItem builds its entry from the
 * label, image, id and diagram type it receives.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class AlternateMenuActionFactory extends SelectionMenuContributor {

	/**
	 * The class declares no fields of its own, so every setting lives in the superclass.
	 */
	public AlternateMenuActionFactory(SelectionDependentContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip,
			String initialId, String aDiagramType) {
		super(menuProvider, label, imageDescrip, initialId, aDiagramType);
	}

	/**
	 * Only the plain createItem yields an entry: a CreateDiagramElementAction built with 1.
	 */
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip, String initialId,
			String diagramType) {
		// The menuProvider argument, not the one given to the constructor, is handed to the
		// action.
		return new CreateDiagramElementAction(menuProvider, label, imageDescrip, initialId, diagramType, 1);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip, String initialId,
			String diagramType, Object parentId, int index) {
		// The parent-indexed variants return null, so no nested entries are made.
		return null;
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menuProvider, String label, ImageDescriptor imageDescrip, String initialId,
			String diagramType, List<Object> parentIdContainer, int index) {
		// The list-based variant likewise ignores parentIdContainer and index and yields no entry.
		return null;
	}
}
