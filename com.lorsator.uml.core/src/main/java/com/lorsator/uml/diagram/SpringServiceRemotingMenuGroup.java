/*
 * Builds the Spring service-remoting menu group: five ProviderContextMenuContributor entries that
 * all target the same AndroMDA tagged value, andromda_spring_service_remoting_type, and differ
 * only in label, icon and value argument. The labels are resolved once, when the class loads.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class SpringServiceRemotingMenuGroup extends MenuGroupContributor {
	
	/**
	 * Each label is used twice per entry, as the displayed title and as the sixth argument, so
	 * changing the resource string changes both.
	 */
	private static final String spring2Label =
			UMLResources.getString("ClassDiagram.toolBar.Spring2.label");
	private static final String noneLabel =
			UMLResources.getString("ClassDiagram.none.label");
	private static final String rmiLabel =
			UMLResources.getString("ClassDiagram.rmi.label");
	private static final String httpInvokerLabel =
			UMLResources.getString("ClassDiagram.httpinvoker.label");
	private static final String burlapLabel =
			UMLResources.getString("ClassDiagram.burlap.label");
	private static final String hessianLabel =
			UMLResources.getString("ClassDiagram.hessian.label");
			

	public SpringServiceRemotingMenuGroup(SelectionDependentContextMenuProvider provider) {
		super(spring2Label, "spring_serviceRemoting");

		contextMenuProvider = provider;

        // All five entries pass 1 as the last argument, where HibernateMenuGroup passes 2 or 0,
        // and pass a non-null label as the sixth argument, where HibernateMenuGroup passes null.
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
                noneLabel, SystemResourcesManager.remoteNoneIcon, "Spring", 
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", noneLabel, 
                1));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
                rmiLabel, SystemResourcesManager.rmiIcon, "Spring",
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", rmiLabel, 
                1));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
                httpInvokerLabel, SystemResourcesManager.httpIcon, "Spring",
               "AndroMDA Profile Service::andromda_spring_service_remoting_type", httpInvokerLabel, 
               1));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
                burlapLabel, SystemResourcesManager.burlapIcon, "Spring",
               "AndroMDA Profile Service::andromda_spring_service_remoting_type", burlapLabel, 
               1));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
                hessianLabel, SystemResourcesManager.hessianIcon, "Spring",
                "AndroMDA Profile Service::andromda_spring_service_remoting_type", hessianLabel, 
               1));
	}
	
	/**
	 * This must be assigned before the entries are built, because each entry receives this field.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;
}
