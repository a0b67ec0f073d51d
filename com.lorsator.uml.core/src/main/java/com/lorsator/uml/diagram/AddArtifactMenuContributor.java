/*
 * Contributes the add-artifact entry to selection-dependent context menus. Label, icon, name and
 * stereotype name go unchanged to the superclass, and the untargeted createItem turns them into
 * the action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Menu entry that adds an artifact at the cursor; only the variant of <code>createItem</code>
 * without targets produces an action.
 */
public class AddArtifactMenuContributor extends SelectionMenuContributor {

	public AddArtifactMenuContributor(SelectionDependentContextMenuProvider owner,
			String label, ImageDescriptor icon, String name, String stereotypeName)
	{
		super(owner, label, icon, name, stereotypeName);
	}

	/**
	 * A CreateModelAction in mode 3, which builds an artifact.
	 */
	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider owner,
			String label, ImageDescriptor icon, String name, String stereotypeName)
	{
		return new CreateModelAction(owner, label, icon, name, stereotypeName, 3);
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider owner,
			String label, ImageDescriptor icon, String name, String stereotypeName, Object target, int mode)
	{
		// A single target yields no entry.
		return null;
	}

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider owner,
			String label, ImageDescriptor icon, String name, String stereotypeName, List<Object> targets, int mode)
	{
		// A list of targets yields no entry either.
		return null;
	}
}
