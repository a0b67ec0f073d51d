/*
 * Builds a context-menu group with the component label and the id "component", holding two
 * entries. The first extends ContextMenuItemFactory2 and the second extends
 * ContextMenuActionFactory. Both entries get the same selection-dependent provider, the
 * metaComponentIcon and the "Meta::Component" string. The class entry is added before the package
 * entry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class ComponentMenuGroupContributor  extends MenuGroupContributor{
	
	/**
	 * Static because the constructor passes it to super(...), where instance fields can't yet be
	 * read. The resource lookup runs once, when the class loads.
	 */
	private static final String componentLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.component.label");
	
  public ComponentMenuGroupContributor(SelectionDependentContextMenuProvider provider) {
   super(componentLabel,"component");
   addContributor(new ClassComponentMenuContributor(provider));
   addContributor(new PackageComponentMenuContributor(provider));
  }
  
  static class PackageComponentMenuContributor extends ContextMenuActionFactory {

   public PackageComponentMenuContributor(SelectionDependentContextMenuProvider provider) {
     super(provider, UMLResources.getString("ClassDiagramEditPart.contextMenu.component.package.label"),
             SystemResourcesManager.metaComponentIcon, "component", "Meta::Component");
   } 
  }
  
  static class ClassComponentMenuContributor extends ContextMenuItemFactory2 {
    public ClassComponentMenuContributor(SelectionDependentContextMenuProvider provider) {
      super(provider,
			UMLResources.getString("ClassDiagramEditPart.contextMenu.component.class.label"),
			SystemResourcesManager.metaComponentIcon,
			"Component",
			"Meta::Component");
    }  
  }

}
