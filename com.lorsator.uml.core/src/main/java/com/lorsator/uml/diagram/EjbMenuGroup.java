/*
 * Menu group labelled from resources with the identifier "EJB". It holds two preference menu
 * contributors that share one context menu provider, each with its own EJB label and icon.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class EjbMenuGroup extends MenuGroupContributor {
    public SelectionDependentContextMenuProvider contextMenuProvider;
    /**
     * Field initializers run after the super call and before the constructor body. Both labels are
     * therefore set when the contributors are created below, but they cannot be used in the super
     * call itself.
     */
    private String ejbStandardLabel = UMLResources.getStringByKey("UMLClassDiagramPreference.PersistenceServices.EJBStandardSpecification.label");
    private String ejbForAndroMdaLabel = UMLResources.getStringByKey("UMLClassDiagramPreference.PersistenceServices.EJBForAndroMDA.label");

    public EjbMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider) {
        super(UMLResources.getStringByKey("ClassDiagram.toolBar.ejbButton.label"), "EJB");
        this.contextMenuProvider = contextMenuProvider;
        
        this.addContributor(new PSMPreferencesMenuContributor(contextMenuProvider, ejbStandardLabel, SystemResourcesManager.ejbStandardIcon, 2));
        this.addContributor(new PSMPreferencesMenuContributor(contextMenuProvider, ejbForAndroMdaLabel, SystemResourcesManager.ejbAndroIcon, 4));
    }
}
