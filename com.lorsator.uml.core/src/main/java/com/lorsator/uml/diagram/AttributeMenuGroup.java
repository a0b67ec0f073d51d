/*
 * Builds a context-menu group keyed "attribute_group" whose two JavaAttributeContextMenu entries
 * share the given selection provider and differ only in label, icon and the final boolean flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

public class AttributeMenuGroup extends MenuGroupContributor {
	
    public SelectionDependentContextProvider provider;
    
    public AttributeMenuGroup(SelectionDependentContextProvider provider) {
        super(UMLResources.getLabel(184), "attribute_group");
		this.provider = provider;
		// Entries appear in the order they are added: the Java attribute entry first, then the UML
		// property entry.
		addContributor(new JavaAttributeContextMenu(provider, UMLResources.getString("ClassifierEditPart.contextMenu.new.java.attribute.label"), SystemResourcesManager.attributIcon, true));
	    addContributor(new JavaAttributeContextMenu(provider, UMLResources.getString("ClassifierEditPart.java.contextMenu.new.uml.property.label"), SystemResourcesManager.umlPropertyIcon, false));	    
    }
}
