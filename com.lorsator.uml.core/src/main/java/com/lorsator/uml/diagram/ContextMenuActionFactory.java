/*
 * Selection menu contributor whose constructor forwards all five values unchanged to the
 * superclass, and whose createItem overloads decide what entry each call yields.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ContextMenuActionFactory
    extends SelectionMenuContributor {

    public ContextMenuActionFactory(
        SelectionDependentContextMenuProvider parentProvider,
        String actionLabel,
        ImageDescriptor iconDescriptor,
        String codeNamingName,
        String actionDescription) {
        super(
            parentProvider,
            actionLabel,
            iconDescriptor,
            codeNamingName,
            actionDescription);
    }

    @Override
    public ContextMenuEntry createItem(
        BasicContextMenuProvider parentProvider,
        String actionLabel,
        ImageDescriptor iconDescriptor,
        String codeNamingName,
        String actionDescription) {
        // The plain form wraps the given label, icon, code name and description in a
        // NewPackageFolderAction, in the same order.
        return new NewPackageFolderAction(
            parentProvider,
            actionLabel,
            iconDescriptor,
            codeNamingName,
            actionDescription);
    }

    @Override
    public ContextMenuEntry createItem(
        BasicContextMenuProvider parentProvider,
        String actionLabel,
        ImageDescriptor iconDescriptor,
        String codeNamingName,
        String actionDescription,
        Object baseInfo,
        int shiftOffset) {
        // Forms that carry base info and a shift offset yield no entry, so callers get null.
        return null;
    }

    @Override
    public ContextMenuEntry createItem(
        BasicContextMenuProvider parentProvider,
        String actionLabel,
        ImageDescriptor iconDescriptor,
        String codeNamingName,
        String actionDescription,
        List<Object> baseInfoList,
        int shiftOffset) {
        // Same as the single base info form: the list and offset are not used and null comes back.
        return null;
    }
}
