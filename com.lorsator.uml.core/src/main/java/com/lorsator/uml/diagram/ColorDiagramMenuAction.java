/*
 * Selection menu contributor whose basic createItem builds a CreateDiagramElementAction with type
 * code 3, while the parameter and element-list variants produce no entry. It differs from
 * SimpleDiagramMenuAction only in that code.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ColorDiagramMenuAction extends SelectionMenuContributor {
	
	/**
	 * All arguments go unchanged to SelectionMenuContributor.
	 */
	public ColorDiagramMenuAction(SelectionDependentContextMenuProvider parentMenu, String menuName, ImageDescriptor image, String label, String actionId) {
		super (parentMenu, menuName, image, label, actionId);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider menu, String menuName, ImageDescriptor image, String label, String actionId) {
		return new CreateDiagramElementAction(menu, menuName, image, label, actionId, 3);
	}

	/**
	 * Returning null means these overloads yield no menu entry for this contributor.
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
