package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ProfileMenuAction extends ContextMenuItemFactory2 {
    public SelectionDependentContextProvider provider;
    private int index = 0;
    private String label;

    /**
     * @param provider the contributing provider
     * @param label the label to display in the menu
     * @param icon the icon to display in the menu
     * @param id the ID for the menu
     * @param description the description of this menu action
     */
    public ProfileMenuAction(SelectionDependentContextMenuProvider provider,
            String label, ImageDescriptor icon, String id,
            String description, List<Object> customConstructorData, int stereotypeIndex) {
        super(provider,label,icon,id,description,customConstructorData, stereotypeIndex);
    	this.index = index;
        this.label = label;
    }
    
    public ProfileMenuAction(SelectionDependentContextMenuProvider provider,
            String label, ImageDescriptor icon, String id,
            String description, Object customConstructorData, int stereotypeIndex) {
        super(provider,label,icon,id,description,customConstructorData, stereotypeIndex);
    	this.index = index;
        this.label = label;
    }
}
