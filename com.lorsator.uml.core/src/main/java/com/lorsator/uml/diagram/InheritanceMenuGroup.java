/*
 * Builds the "Inheritance" context-menu group for a given target stereotype. Which entries it adds
 * is decided in the constructor by that stereotype.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class InheritanceMenuGroup extends MenuGroupContributor
{

	/**
	 * Every contributor created in the constructor gets this provider.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;

	// get localized labels for inheritance menu items
	private String inheritance1Label = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance1.label");
	/**
	 * Each label is looked up from UMLResources once for each instance, before the constructor
	 * body runs, so the else branch can use it.
	 */
	private String inheritance2Label = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance2.label");
	private String inheritance3Label = UMLResources.getString("ClassDiagram.menu.EJB_Inheritance3.label");

	/**
	 * constructor
	 * 
	 * @param contextMenuProvider
	 */
	public InheritanceMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider, String targetStereotype)
	{
		// Registers the group under a fixed title and id before any contributors are added.
		super("Inheritance", "inheritanceMenuGroup");
		this.contextMenuProvider = contextMenuProvider;

		// A null targetStereotype throws NullPointerException here. "JPAEntity" gets a nested
		// inheritance group, the discriminator column and value actions, and a discriminator type
		// contributor; any other stereotype gets three actions on the same inheritance tagged
		// value.
		if(targetStereotype.equals("JPAEntity")) {
			addContributor(new EjbInheritanceMenuGroup(this.contextMenuProvider, targetStereotype));
            addContributor(new ContextMenuAction(this.contextMenuProvider, "Discriminator Column", null, targetStereotype, 
                "AndroMDA Profile Persistence::andromda_persistence_discriminator_column_name", null,  
                2));
            addContributor(new DiscriminatorTypeMenuContributor(this.contextMenuProvider, targetStereotype));
            addContributor(new ContextMenuAction(this.contextMenuProvider, "Discriminator Value", null, targetStereotype, 
                    "AndroMDA Profile Persistence::andromda_persistence_discriminator_value", null,  
                    2));           
		} else {
	        // Each of the three actions passes its localized label both as the caption and in the
	        // second-to-last argument.
	        this.addContributor(new ContextMenuAction(this.contextMenuProvider, inheritance1Label, null, targetStereotype, 
	                "AndroMDA Profile Persistence::andromda_persistence_inheritance", inheritance1Label,  
	                2));
	        this.addContributor(new ContextMenuAction(this.contextMenuProvider, inheritance2Label, null, targetStereotype, 
	                "AndroMDA Profile Persistence::andromda_persistence_inheritance", inheritance2Label, 
	                2));
	        this.addContributor(new ContextMenuAction(this.contextMenuProvider, inheritance3Label, null, targetStereotype, 
	                "AndroMDA Profile Persistence::andromda_persistence_inheritance", inheritance3Label,  
	                2));
		}
	}
}
