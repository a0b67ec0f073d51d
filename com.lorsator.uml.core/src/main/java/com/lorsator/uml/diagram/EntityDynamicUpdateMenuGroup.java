/*
 * Builds a menu group titled with the localized dynamic-update text that holds a true entry and a
 * false entry. Both entries use the shared selection provider, the Hibernate profile name and the
 * same dynamicUpdate persistence tag. They differ only in label and icon, and each label is passed
 * twice.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class EntityDynamicUpdateMenuGroup extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider provider;	
	/**
	 * The labels are static, so they are read from UMLResources once, when the class is
	 * initialized, and every instance shares them.
	 */
	private static final String dynamicUpdateLabel = UMLResources.getString("ClassDiagram.menu.entity_dynamicUpdate.label");
	private static final String trueLabel = UMLResources.getString("ClassDiagram.menu.entity_true.label");
	private static final String falseLabel = UMLResources.getString("ClassDiagram.menu.entity_false.label");
	
	public EntityDynamicUpdateMenuGroup(SelectionDependentContextMenuProvider provider) {
		super(dynamicUpdateLabel, "EntityDynamicUpdate");
		this.provider = provider;
				
		addContributor(new ProviderContextMenuContributor(this.provider, trueLabel,
				SystemResourcesManager.trueIcon, "Hibernate", 
				"AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicUpdate", trueLabel, 2));
		
		addContributor(new ProviderContextMenuContributor(this.provider, falseLabel,
				SystemResourcesManager.falseIcon, "Hibernate", 
				"AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicUpdate", falseLabel, 2));		
	}
}
