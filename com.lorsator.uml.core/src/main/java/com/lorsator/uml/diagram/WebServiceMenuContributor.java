/*
 * Builds a menu group under the web-use label holding two ProviderContextMenuContributor entries,
 * a literal one and an encoded one, that share the given context menu provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class WebServiceMenuContributor extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider contextMenuProvider;	
	/**
	 * Labels are looked up once, when the class is initialised.
	 */
	private static final String webUseLabel = UMLResources.getString("ClassDiagram.menu.webUse.label");
	private static final String webLiteralLabel = UMLResources.getString("ClassDiagram.menu.webLiteral.label");
    private static final String webEncodLabel = UMLResources.getString("ClassDiagram.menu.webEncod.label");
	
	public WebServiceMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {		
		super(webUseLabel, "webservice_Use");		
		this.contextMenuProvider = contextMenuProvider;
		// Both entries pass the same "WebService" key, the same qualified string and the value 5;
		// they differ in label and icon, and each passes its label twice.
		addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, webLiteralLabel, SystemResourcesManager.literalMenuIcon, "WebService", "AndroMDA Profile Webservice::andromda_webservice_use", webLiteralLabel, 5));      		
		addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, webEncodLabel, SystemResourcesManager.wServiceIcon, "WebService", "AndroMDA Profile Webservice::andromda_webservice_use", webEncodLabel, 5));
	}	
}
