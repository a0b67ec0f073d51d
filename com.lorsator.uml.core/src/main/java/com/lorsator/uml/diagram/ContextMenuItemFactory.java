/*
 * Context-menu factory built on SelectionMenuContributor: the constructor hands the provider,
 * label, icon, command id and screen tip to the superclass unchanged, and the three createItem
 * overloads decide which entries can be made.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Only the five-argument createItem builds an entry, always a NewDiagramAction with style 0. Both
 * group overloads return null, so callers must handle null.
 */
public class ContextMenuItemFactory extends SelectionMenuContributor {

	public ContextMenuItemFactory(SelectionDependentContextMenuProvider contextMenuProvider, String label, ImageDescriptor iconD, 
		String commandIDString, String screenTip) {
		super(contextMenuProvider, label, iconD, commandIDString, screenTip);
	}

	/**
	 * Every argument is ignored, including the group object and style.
	 */
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider contextMenuProvider, String label2, ImageDescriptor icon, 
			String iconcode, String commandIDString, Object groupObj, int style) {
			return null;
	}
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider contextMenuProvider, String label2, ImageDescriptor icon, 
			String iconcode, String commandIDString, List<Object> groupObj, int style) {
			return null;
	}
	
	/**
	 * Uses only the arguments of this call, not the values given to the constructor.
	 */
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider contextMenuProvider, String label2, ImageDescriptor icon, 
			String iconcode, String commandIDString) {
		return new NewDiagramAction(contextMenuProvider, label2, icon, iconcode, commandIDString, 0);
	}

}
