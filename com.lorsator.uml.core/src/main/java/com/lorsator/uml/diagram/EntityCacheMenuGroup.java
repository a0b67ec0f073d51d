/*
 * Context-menu group that offers the entity cache choices NONE, NONSTRICT_READ_WRITE, READ_ONLY,
 * READ_WRITE and TRANSACTIONAL. Each choice is a ProfileMenuAction that shares the same provider,
 * icon, "EntityBean" element kind and persistence profile tag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class EntityCacheMenuGroup extends MenuGroupContributor 
{
	/**
	 * The selection-dependent provider passed to every action in this group.
	 */
	public SelectionDependentContextMenuProvider provider;
	
	public EntityCacheMenuGroup(SelectionDependentContextMenuProvider p) 
	{
		super("entity_cache", "entityCacheMenuGroup");
		provider = p;
		
		// The label and the tag value are the same string, and the trailing 2 is passed unchanged
		// to every entry.
		addContributor(new ProfileMenuAction(provider, "NONE", 
				SystemResourcesManager.metaEntityAltIcon, "EntityBean", 
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", "NONE", 2));

		addContributor(new ProfileMenuAction(provider, "NONSTRICT_READ_WRITE", 
				SystemResourcesManager.metaEntityAltIcon, "EntityBean", 
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", "NONSTRICT_READ_WRITE", 2));

		addContributor(new ProfileMenuAction(provider, "READ_ONLY", 
				SystemResourcesManager.metaEntityAltIcon, "EntityBean", 
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", "READ_ONLY", 2));

		addContributor(new ProfileMenuAction(provider, "READ_WRITE", 
				SystemResourcesManager.metaEntityAltIcon, "EntityBean", 
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", "READ_WRITE", 2));

		addContributor(new ProfileMenuAction(provider, "TRANSACTIONAL", 
				SystemResourcesManager.metaEntityAltIcon, "EntityBean", 
				"AndroMDA Profile Persistence::andromda_persistence_entity_cache", "TRANSACTIONAL", 2));
	}
} // EntityCacheMenuGroup
