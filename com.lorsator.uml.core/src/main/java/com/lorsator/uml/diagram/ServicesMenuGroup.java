/*
 * Creates the Services menu group with a localized title and the id "services". The localized
 * persistence-service labels are loaded into fields when an instance is created, but no
 * contributors are added.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class ServicesMenuGroup extends MenuGroupContributor
{

	/**
	 * Stored from the constructor argument as a public field.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;

	// get localized labels for services menu items
	private String hibernateLabel = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.Hibernate.label");
	/**
	 * These lookups run once for each instance, before the constructor body.
	 */
	private String ejb2Label = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.EJB2.label");
	private String ejb3Label = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.EJB3.label");
	private String springLabel = UMLResources.getString("UMLClassDiagramPreference.PersistenceServices.Spring.label");
	private String noSelectionLabel = UMLResources.getString("UMLClassDiagramPreference.NoSelection.label");
        
	/**
	 * constructor
	 * 
	 * @param contextMenuProvider
	 */
	public ServicesMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider)
	{
		// The group title comes from the resource bundle, while the id stays fixed.
		super(UMLResources.getString("UMLClassDiagramPreference.Services.label"), "services");
		this.contextMenuProvider = contextMenuProvider;
	}
}
