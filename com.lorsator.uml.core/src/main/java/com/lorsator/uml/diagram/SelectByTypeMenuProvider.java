/*
 * Menu contributor whose action selects, among the provider's effective children, the edit parts
 * of one given class. The link menu is reported only when the root diagram part is a class-diagram
 * edit part, and the action works in the outer contributor's viewer.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class SelectByTypeMenuProvider extends
		BasicContextMenuProvider.ProtectedAccessMenuContributors {

	public SelectionDependentContextMenuProvider provider;

	public SelectByTypeMenuProvider(SelectionDependentContextMenuProvider po,
			String text, ImageDescriptor descriptor, Class thingy) {
		// The superclass is an inner class, so po supplies its enclosing instance.
		po.super();
		this.provider = po;
		setAction(new SelectByTypeAction(text, descriptor, thingy));
	}

	@Override
	public boolean addLinkMenu(IMenuManager imenumanager) {
		if (provider.getRootDiagramPart() instanceof ClassDiagramEditPart)
			return true;
		else
			return false;
	}

	class SelectByTypeAction extends SelectionAction {

		private Class type;

		public SelectByTypeAction(String text, ImageDescriptor icon, Class thingy) {
			super(text, icon, false, true);
			type = thingy;
		}

		/**
		 * filterByClass keeps those effective children that match type, the Class given to the
		 * constructor.
		 */
		@Override
		public List getEditParts() {
			return SelectionDependentContextMenuProvider.filterByClass(
					provider.getEffectiveChildren(), type);
		}

		@Override
		public EditPartViewer getViewer() {
			return SelectByTypeMenuProvider.this.getViewer();
		}

	}

}
