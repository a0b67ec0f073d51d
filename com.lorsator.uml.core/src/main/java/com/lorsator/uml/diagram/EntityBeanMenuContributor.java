/*
 * Builds the entity bean submenu group from a resource-bundle label and a fixed group id. Its
 * entries are a table-resolving contributor, then selection items for the persistence profile's
 * manageable table display name, maximum list size and page size, and one for the Manageable
 * profile entry itself.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class EntityBeanMenuContributor extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider  menuProvider;
	private static final String ENTITY_BEAN_LABEL = UMLResources.getString("ClassDiagram.toolBar.entityBean.label");
	
	public EntityBeanMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
		super(ENTITY_BEAN_LABEL, "entityBeanGroup");
		this.menuProvider = menuProvider;
		addContributor(new TableResolveableMenuContributor(this.menuProvider));
		// Every item shares the menu provider and gets a label, an icon, the string ManageableBean
		// and a qualified profile name.
		addContributor(new SelectionContextMenuItem(this.menuProvider,
				"table_displayname...", SystemResourcesManager.tableDisplayNameIcon, "ManageableBean", "AndroMDA Profile Persistence::andromda_manageable_table_displayname", null, 3));
		addContributor(new SelectionContextMenuItem(this.menuProvider,
				"table_maxlistsize...", SystemResourcesManager.tableMaxListSizeIcon, "ManageableBean", "AndroMDA Profile Persistence::andromda_manageable_table_maxlistsize", null, 3));		
		addContributor(new SelectionContextMenuItem(this.menuProvider,
				"table_pagesize...", SystemResourcesManager.tableMaxPageSizeIcon, "ManageableBean", "AndroMDA Profile Persistence::andromda_manageable_table_pagesize", null, 3));
		addContributor(new SelectionContextMenuItem(this.menuProvider,
				"NoTaggedValue", SystemResourcesManager.notaggedValueIcon, "ManageableBean", "AndroMDA Profile Persistence::Manageable", null, 2));		
	}

}
