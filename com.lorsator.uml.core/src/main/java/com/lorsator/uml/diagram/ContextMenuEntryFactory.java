/*
 * Supplies context-menu entries for a selection-dependent menu provider. The constructor hands all
 * its arguments to SelectionMenuContributor. Only the overload without a model argument builds an
 * entry: a CreateDiagramElementAction with the fixed argument 4. The overloads that take a single
 * model object or a model list return null, so they yield no entry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ContextMenuEntryFactory extends SelectionMenuContributor {

    public ContextMenuEntryFactory(SelectionDependentContextMenuProvider provider, String label, ImageDescriptor icon, String title, String command) {
        super(provider, label, icon, title, command);
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider provider, String label, ImageDescriptor icon, String title, String command) {
        return new CreateDiagramElementAction(provider, label, icon, title, command, 4);
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider provider, String label, ImageDescriptor icon, String title, String command, Object model,
        int child) {
        return null;
    }

    @Override
    public ContextMenuEntry createItem(BasicContextMenuProvider provider, String label, ImageDescriptor icon, String title, String command, List<Object> model,
        int child) {
        return null;
    }

}
