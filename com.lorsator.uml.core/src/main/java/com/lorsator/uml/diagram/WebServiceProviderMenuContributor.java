/*
 * Builds the "webservice_Provider" menu group with two provider entries, EJB and RPC. The group
 * label and both entry labels are read from resources once, when the class loads. Both entries use
 * the constructor's provider, the target "WebService" and the same AndroMDA webservice-provider
 * profile key. Each entry passes its own label twice, both as the display text and as the value,
 * so the chosen value is exactly what the user sees.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class WebServiceProviderMenuContributor extends MenuGroupContributor {

    public SelectionDependentContextMenuProvider menuProvider;
    private static final String webProviderLabel = UMLResources.getString("ClassDiagram.menu.webProvider.label");
    private static final String ejbButtonLabel = UMLResources.getString("ClassDiagram.toolBar.ejbButton.label");
    private static final String rpcLabel = UMLResources.getString("ClassDiagram.toolBar.webServices.RPC.label");

    public WebServiceProviderMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
        super(webProviderLabel, "webservice_Provider");
        this.menuProvider = menuProvider;

        // The EJB entry uses the new-EJB icon, with its resource label as both the text and the
        // value.
        addContributor(new ProviderContextMenuContributor(menuProvider,
                                               ejbButtonLabel,
                                               SystemResourcesManager.ejbNewIcon,
                                               "WebService",
                                               "AndroMDA Profile Webservice::andromda_webservice_provider",
                                               ejbButtonLabel,
                                               5));

        // The RPC entry uses the web-service icon and otherwise matches the EJB entry apart from
        // its label.
        addContributor(new ProviderContextMenuContributor(menuProvider,
                                               rpcLabel,
                                               SystemResourcesManager.wServiceIcon,
                                               "WebService",
                                               "AndroMDA Profile Webservice::andromda_webservice_provider",
                                               rpcLabel,
                                               5));

    }


}
