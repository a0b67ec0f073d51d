/*
 * Builds a context-menu group with the id "node" and a label from the UML resource bundle, holding
 * a class-node contributor and a package-node contributor that share one selection-dependent
 * provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class NodeMenuGroupContributor extends MenuGroupContributor {
  /**
   * The label is looked up once, when the class is initialised.
   */
  private static final String NODE_MENU_LABEL = UMLResources.getString("ClassDiagramEditPart.contextMenu.node.label");

  public NodeMenuGroupContributor(SelectionDependentContextMenuProvider picker) {
    super(NODE_MENU_LABEL, "node");

    // Both contributors get the same picker the group was built with.
    addContributor(new ClassNodeMenuContributor(picker));
    addContributor(new PackageNodeMenuContributor(picker));
  }

  /**
   * Passes its localized label, the new-node icon and the strings "Node" and "Meta::Node" to
   * ContextMenuItemFactory2.
   */
  static class ClassNodeMenuContributor extends ContextMenuItemFactory2 {
    public ClassNodeMenuContributor(SelectionDependentContextMenuProvider picker) {
      super(picker, UMLResources.getString("ClassDiagramEditPart.contextMenu.node.class.label"),
            SystemResourcesManager.metaNewNodeIcon, "Node", "Meta::Node");
    }
  }

  /**
   * Passes a different localized label, the same icon, "node" and "Meta::Node" to
   * ContextMenuActionFactory.
   */
  static class PackageNodeMenuContributor extends ContextMenuActionFactory {
    public PackageNodeMenuContributor(SelectionDependentContextMenuProvider picker) {
      super(picker, UMLResources.getString("ClassDiagramEditPart.contextMenu.node.package.label"),
            SystemResourcesManager.metaNewNodeIcon, "node", "Meta::Node");
    }
  }
}
