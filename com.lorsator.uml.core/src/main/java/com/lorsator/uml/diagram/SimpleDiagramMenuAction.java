package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Context menu entry whose only producing overload builds a CreateDiagramElementAction with 0 as
 * the last argument.
 */
public class SimpleDiagramMenuAction extends SelectionMenuContributor {
	
	public SimpleDiagramMenuAction(SelectionDependentContextMenuProvider parentMenu, String menuName, ImageDescriptor image, String label, String actionId) {
		super (parentMenu, menuName, image, label, actionId);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menu, String menuName, ImageDescriptor image, String label, String actionId) {
		return new CreateDiagramElementAction(menu, menuName, image, label, actionId, 0);
	}

	/**
	 * Parameterized and element-list requests yield null here, so callers must handle a missing
	 * entry.
	 */
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menu, String menuName, ImageDescriptor image, String label, String actionId, Object param, int type) {
		return null;
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menu, String menuName, ImageDescriptor image, String label, String actionId, List<Object> elements, int diagramElementType) {
		return null;
	}
}
