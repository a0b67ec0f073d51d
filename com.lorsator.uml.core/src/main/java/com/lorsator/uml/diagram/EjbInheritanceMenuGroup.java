/*
 * Builds a context menu group of three entries, each labelled with a localized inheritance text
 * and bound to the shared selection provider, the given profile and the same persistence
 * inheritance tag. The entries differ only in their label, which each contributor also receives a
 * second time as its last string argument.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class EjbInheritanceMenuGroup extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider provider;	
	private String inheritance1Label = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance1.label");
	private String inheritance2Label = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance2.label");
	private String inheritance3Label = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance3.label");
	
	
	public EjbInheritanceMenuGroup(SelectionDependentContextMenuProvider provider,  
								String profile) {
		// The group text is the literal "Strategy", not a localized string like the entry labels.
		super("Strategy", "strategyMenuGroup");
		this.provider = provider;
				
		// No icon is given for these entries.
		addContributor(new ContextMenuAction(this.provider, inheritance1Label,
				null, profile, "AndroMDA Profile Persistence::andromda_persistence_inheritance", inheritance1Label, 2));
		
		addContributor(new ContextMenuAction(this.provider, inheritance2Label,
				null, profile, "AndroMDA Profile Persistence::andromda_persistence_inheritance", inheritance2Label, 2));
		
		addContributor(new ContextMenuAction(this.provider, inheritance3Label,
				null, profile, "AndroMDA Profile Persistence::andromda_persistence_inheritance", inheritance3Label, 2));		
	}
}
