/*
 * Context menu group listing the seven Spring transaction propagation options, each as a
 * ProviderContextMenuContributor that shares one menu provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class SpringTransactionMenuGroup extends MenuGroupContributor {

    public SelectionDependentContextMenuProvider contextMenuProvider;

    /**
     * All labels come from UMLResources and are read once, when the class is loaded.
     */
    private static final String springLabel = UMLResources.getString("ClassDiagram.toolBar.Spring1.label");
    private static final String mandatoryLabel = UMLResources.getString("ClassDiagram.PROPAGATION_MANDATORY.label");
    private static final String nestedLabel = UMLResources.getString("ClassDiagram.PROPAGATION_NESTED.label");
    private static final String neverLabel = UMLResources.getString("ClassDiagram.PROPAGATION_NEVER.label");
    private static final String notSupportedLabel = UMLResources.getString("ClassDiagram.PROPAGATION_NOT_SUPPORTED.label");
    private static final String requiredLabel = UMLResources.getString("ClassDiagram.PROPAGATION_REQUIRED.label");
    private static final String requiresNewLabel = UMLResources.getString("ClassDiagram.PROPAGATION_REQUIRES_NEW.label");
    private static final String supportsLabel = UMLResources.getString("ClassDiagram.PROPAGATION_SUPPORTS.label");

    /**
     * The provider is kept in a public field and handed to every contributor, so they all act on
     * the same selection-dependent provider.
     */
    public SpringTransactionMenuGroup(SelectionDependentContextMenuProvider contextMenuProvider1) {
        // Uses the Spring label as the group title and "spring_Transaction" as the group ID.
        super(springLabel, "spring_Transaction");   //$NON-NLS-1$
        contextMenuProvider = contextMenuProvider1;
        // Each contributor gets the provider, a label, an icon, the "Spring" string, the same
        // qualified name string, the label again and the number 1. Only the label and icon differ
        // between the seven entries.
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, mandatoryLabel, SystemResourcesManager.mandatoryIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port", //$NON-NLS-1$
                mandatoryLabel, 1));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, nestedLabel, SystemResourcesManager.nestedIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port",//$NON-NLS-1$
                nestedLabel, 1));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, neverLabel, SystemResourcesManager.neverIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port",//$NON-NLS-1$
                neverLabel, 1));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, notSupportedLabel, SystemResourcesManager.notSupportedIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port",//$NON-NLS-1$
                notSupportedLabel, 1));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, requiredLabel, SystemResourcesManager.requiredIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port",//$NON-NLS-1$
                requiredLabel, 1));

        // The requires-new entry uses the icon named requiredNewIcon.
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, requiresNewLabel, SystemResourcesManager.requiredNewIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port",//$NON-NLS-1$
                requiresNewLabel, 1));

        // The supports entry is the seventh and last contributor registered.
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, supportsLabel, SystemResourcesManager.supportsIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remote_port",//$NON-NLS-1$
                supportsLabel, 1));

    }
}
