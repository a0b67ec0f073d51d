/*
 * Builds a context-menu group titled with the web-style label and identified as
 * "webservice_style". It holds three provider contributors, in the order document, wrapped and
 * RPC. All three share the same selection-dependent menu provider, the stereotype name
 * "WebService" and the qualified tagged-value name. Each gets its own label, passed in both the
 * label and value positions, plus the integer 5.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class WebServiceMenuContributor3 extends MenuGroupContributor {

    public SelectionDependentContextMenuProvider menuProvider;

    /**
     * The labels are resolved once from the resource bundle when the class is initialised and are
     * shared by all instances.
     */
    private static final String WEB_STYLE_LABEL = UMLResources.getString("ClassDiagram.menu.webStyle.label");
    private static final String WEB_WRAPPED_LABEL = UMLResources.getString("ClassDiagram.menu.webWrapped.label");
    private static final String WEB_DOC_LABEL = UMLResources.getString("ClassDiagram.menu.webDoc.label");
    private static final String WEB_RPC_LABEL = UMLResources.getString("ClassDiagram.menu.webRpc.label");
    
    public WebServiceMenuContributor3(SelectionDependentContextMenuProvider menuProvider2) {
        super(WEB_STYLE_LABEL, "webservice_style");
        // The field is assigned after the super call, so the superclass constructor cannot see the
        // provider; the contributors below read it afterwards.
        this.menuProvider = menuProvider2;


        // The document entry uses the document icon, while the wrapped and RPC entries both use
        // the web service icon.
        addContributor(new ProviderContextMenuContributor(menuProvider, WEB_DOC_LABEL, SystemResourcesManager.WEB_DOC_ICON, "WebService",
                "AndroMDA Profile Webservice::andromda_webservice_style", WEB_DOC_LABEL,5));
       
        
        addContributor(new ProviderContextMenuContributor(menuProvider, WEB_WRAPPED_LABEL, SystemResourcesManager.WEB_SERVICE_ICON, "WebService",
                "AndroMDA Profile Webservice::andromda_webservice_style", WEB_WRAPPED_LABEL,5));

        addContributor(new ProviderContextMenuContributor(menuProvider, WEB_RPC_LABEL, SystemResourcesManager.WEB_SERVICE_ICON, "WebService",
                "AndroMDA Profile Webservice::andromda_webservice_style", WEB_RPC_LABEL,5));
        
     
    }
}
