/*
 * Builds the context-menu group of generator-class choices. The constructor registers thirteen
 * provider entries under one group label. Each entry has its own localized label and an icon,
 * while the category string "Hibernate", the profile-qualified tag name and the trailing 2 are the
 * same for all of them. The label strings are looked up once when the class loads, so they reflect
 * the resource bundle in effect at that time.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class HibernateGeneratorClassMenuGroupContributor extends
		MenuGroupContributor {
	/**
	 * Public back reference; the same provider is also handed to every entry below.
	 */
	public SelectionDependentContextMenuProvider menuProvider;

	/**
	 * Group label passed to the superclass; the per-entry labels come from the keys generator1 to
	 * generator13.
	 */
	private static final String generatorClassLabel = UMLResources
			.getString("ClassDiagram.menu.generator_class.label");

	private static final String generator1Label = UMLResources
			.getString("ClassDiagram.menu.generator1.label");
	private static final String generator2Label = UMLResources
			.getString("ClassDiagram.menu.generator2.label");
	private static final String generator3Label = UMLResources
			.getString("ClassDiagram.menu.generator3.label");
	private static final String generator4Label = UMLResources
			.getString("ClassDiagram.menu.generator4.label");
	private static final String generator5Label = UMLResources
			.getString("ClassDiagram.menu.generator5.label");
	private static final String generator6Label = UMLResources
			.getString("ClassDiagram.menu.generator6.label");
	private static final String generator7Label = UMLResources
			.getString("ClassDiagram.menu.generator7.label");
	private static final String generator8Label = UMLResources
			.getString("ClassDiagram.menu.generator8.label");
	private static final String generator9Label = UMLResources
			.getString("ClassDiagram.menu.generator9.label");
	private static final String generator10Label = UMLResources
			.getString("ClassDiagram.menu.generator10.label");
	private static final String generator11Label = UMLResources
			.getString("ClassDiagram.menu.generator11.label");
	private static final String generator12Label = UMLResources
			.getString("ClassDiagram.menu.generator12.label");
	private static final String generator13Label = UMLResources
			.getString("ClassDiagram.menu.generator13.label");

	public HibernateGeneratorClassMenuGroupContributor(
			SelectionDependentContextMenuProvider menuProvider) {
		// The second argument is the group's id string, which is separate from its displayed
		// label.
		super(generatorClassLabel, "Generator_Class");
		this.menuProvider = menuProvider;

		// Each entry passes its label in two places, as the menu text and again after the tag
		// name, so changing one resource string changes both.
		addContributor(new ProviderContextMenuContributor(
						menuProvider,
						generator1Label,
						SystemResourcesManager.hibernateIcon,
						"Hibernate",
						"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
						generator1Label,
						2));

		// Entries 2, 9, 10 and 11 use identifierAttributeIcon and entry 8 uses nativeCoIcon; all
		// the others use hibernateIcon.
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator2Label,
				SystemResourcesManager.identifierAttributeIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator2Label, 2));
		
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator3Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator3Label, 2));
		
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator4Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator4Label, 2));
		
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator5Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator5Label, 2));

		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator6Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator6Label,
				2));

		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator7Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator7Label,
				2));
		
		addContributor(new ProviderContextMenuContributor(menuProvider, generator8Label,
				SystemResourcesManager.nativeCoIcon, "Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator8Label,
				2));
	
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator9Label,
				SystemResourcesManager.identifierAttributeIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator9Label, 2));

		addContributor(new ProviderContextMenuContributor(
			menuProvider,
			generator10Label,
			SystemResourcesManager.identifierAttributeIcon,
			"Hibernate",
			"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
			generator10Label, 2));
	
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator11Label,
				SystemResourcesManager.identifierAttributeIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator11Label, 2));
		
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator12Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator12Label, 2));
	
		// Last of the thirteen entries. A new choice needs a new label key, a matching static
		// field and another call in this same shape.
		addContributor(new ProviderContextMenuContributor(
				menuProvider,
				generator13Label,
				SystemResourcesManager.hibernateIcon,
				"Hibernate",
				"AndroMDA Profile Persistence::andromda_hibernate_generator_class",
				generator13Label, 2));
	}
}
