/*
 * Menu contributor whose item factory builds a CreateModelAction for the single-entry form of
 * createItem. Both multi-item forms return null, so callers using them get no entry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class DiagramMenuItemFactory extends SelectionMenuContributor
{

    public DiagramMenuItemFactory(SelectionDependentContextMenuProvider provider, String label, ImageDescriptor icon, String command, String commandParams)
    {
        super(provider, label, icon, command, commandParams);
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider contributor, String label, ImageDescriptor icon, String command, String commandParams)
    {
        // Label, icon, command and parameters pass through unchanged to the action, together with
        // a fixed trailing 1.
        return new CreateModelAction(contributor, label, icon, command, commandParams, 1);
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider contributor, String contributorLabel, ImageDescriptor contributorIcon, String contributorValue, String toolTipText, Object items, int itemCount)
    {
        // The form taking an Object of items builds nothing and always returns null.
        return null;
    }

	@Override
	public ContextMenuEntry createItem(BasicContextMenuProvider contributor,
			String label, ImageDescriptor icon, String contributorValue,
			String toolTipText, List<Object> items, int itemCount) {
		// The List form likewise always returns null, whatever items or count it is given.
		return null;
	}

	}
