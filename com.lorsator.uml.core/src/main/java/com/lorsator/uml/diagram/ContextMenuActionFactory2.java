/*
 * Supplies a context menu entry that is a CreateModelAction built from the given owner, id, icon,
 * text and description.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Selection dependent menu contributor; only the variant of
 * <code>createItem</code> without targets produces an action.
 */
public class ContextMenuActionFactory2 extends SelectionMenuContributor {

	public ContextMenuActionFactory2(SelectionDependentContextMenuProvider owner,
			String id, ImageDescriptor icon, String text, String description)
	{
		super(owner, id, icon, text, description);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider owner,
			String id, ImageDescriptor icon, String text, String description)
	{
		// The 2 is a fixed last argument to CreateModelAction; this method uses its own
		// parameters, not the ones given to the constructor.
		return new CreateModelAction(owner, id, icon, text, description, 2);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider owner,
			String id, ImageDescriptor icon, String text, String description, Object target, int mode)
	{
		// Callers of either target-taking variant get null and must cope with having no entry.
		return null;
	}
	
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider owner,
			String id, ImageDescriptor icon, String text, String description, List<Object>targets, int mode)
	{
		return null;
	}
	
}
