package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class ServicesMenuGroup extends MenuGroupContributor
{

	public SelectionDependentContextMenuProvider contextMenuProvider;

	// get localized labels for services menu items
	private String hibernateLabel = UMLResources.b("UMLClassDiagramPreference.PersistenceServices.Hibernate.label");
	private String ejb2Label = UMLResources.b("UMLClassDiagramPreference.PersistenceServices.EJB2.label");
	private String ejb3Label = UMLResources.b("UMLClassDiagramPreference.PersistenceServices.EJB3.label");
	private String springLabel = UMLResources.b("UMLClassDiagramPreference.PersistenceServices.Spring.label");
	private String noSelectionLabel = UMLResources.b("UMLClassDiagramPreference.NoSelection.label");
        
	/**
	 * constructor
	 * 
	 * @param contextMenuProvider
	 */
	public ServicesMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider)
	{
		super(UMLResources.b("UMLClassDiagramPreference.Services.label"), "services");
		this.contextMenuProvider = contextMenuProvider;
	}
}
