/*
 * Builds a persistence context-menu group whose title and entry labels are looked up through
 * UMLResources. The constructor adds four contributors in fixed order: a Hibernate preference
 * entry, an EJB sub-group, a Spring preference entry and a no-selection entry. All four receive
 * the same context menu provider, which is also kept in a public field.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class PersistenceMenuGroup extends MenuGroupContributor
{
    public SelectionDependentContextMenuProvider contextMenuProvider;
    /**
     * Field initializers run after the super call and before the rest of the constructor body, so
     * these labels are already looked up when the contributors below are built.
     */
    private String hibernateLabel = UMLResources.getString(
        "UMLClassDiagramPreference.PersistenceServices.Hibernate.label");
    private String ejbLabel = UMLResources.getString( "UMLClassDiagramPreference.PersistenceServices.EJB.label");
    private String springLabel = UMLResources.getString( "UMLClassDiagramPreference.PersistenceServices.Spring.label");
    private String noSelectionLabel = UMLResources.getString( "UMLClassDiagramPreference.NoSelection.label");

    /**
     * Constructor for the PersistenceMenuGroup object
     *
     * @param myContextMenuProvider ContextMenuProvider
     */
    public PersistenceMenuGroup( SelectionDependentContextMenuProvider myContextMenuProvider )
    {
        super( UMLResources.getString( "UMLClassDiagramPreference.Persistence.label"), "persistence" );
        
        this.contextMenuProvider = myContextMenuProvider;
        
        addContributor( new PSMPreferencesMenuContributor( myContextMenuProvider, hibernateLabel,
                SystemResourcesManager.hibernateIcon, 1 ) );

        addContributor( new EjbMenuGroup( myContextMenuProvider ) );
        
        addContributor( new PSMPreferencesMenuContributor( myContextMenuProvider, springLabel,
                SystemResourcesManager.springIcon, 8 ) );

        // The no-selection entry is the only one built with a null icon.
        addContributor( new PSMPreferencesMenuContributor( myContextMenuProvider, noSelectionLabel, null,
                16 ) );
    }
}
