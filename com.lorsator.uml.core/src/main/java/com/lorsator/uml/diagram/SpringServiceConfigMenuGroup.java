/*
 * Builds a labelled context-menu group and fills it in the constructor with two ContextMenuAction
 * entries, the true one added before the false one, both built on the provider passed in.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class SpringServiceConfigMenuGroup extends MenuGroupContributor{
	/**
	 * The three labels are looked up once, at class initialisation, and shared by every instance.
	 */
	private static final String SPRING_TOOLBAR_LABEL =  UMLResources.getString("ClassDiagram.toolBar.Spring4.label"); //$NON-NLS-1$
	private static final String ENTITY_TRUE_LABEL =  UMLResources.getString("ClassDiagram.menu.entity_true.label"); //$NON-NLS-1$
	private static final String ENTITY_FALSE_LABEL =  UMLResources.getString("ClassDiagram.menu.entity_false.label"); //$NON-NLS-1$
	/**
	 * Reassigning this public field later does not change the provider already handed to the
	 * entries.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;

	public SpringServiceConfigMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider) {
		// The second argument is this group's id.
		super(SPRING_TOOLBAR_LABEL,"spring_serviceConfig");
		// Assigned first because each entry below is built from this field.
		this.contextMenuProvider=contextMenuProvider;
		
		// Both entries act on the same profile property; they differ in label, icon and value.
		addContributor(new ContextMenuAction(this.contextMenuProvider,ENTITY_TRUE_LABEL,SystemResourcesManager.trueIcon, "Spring", "AndroMDA Profile Service::andromda_spring_service_config_only", //$NON-NLS-1$
				ENTITY_TRUE_LABEL,1));
		
		addContributor(new ContextMenuAction(this.contextMenuProvider,ENTITY_FALSE_LABEL,SystemResourcesManager.falseIcon, "Spring", "AndroMDA Profile Service::andromda_spring_service_config_only", //$NON-NLS-1$
				ENTITY_FALSE_LABEL,1));
	}
}
